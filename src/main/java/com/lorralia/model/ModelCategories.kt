/*
 * Plain data of one category: its name, image and URL strings.
 */
package com.lorralia.model

data class ModelCategories(val category_name: String, val category_image: String, val category_url: String)
