/*
 * Stores ModelWallpaper rows in an EasyTable SQLite table that does not assign ids itself, reached
 * through one shared instance.
 */
package com.lorralia.database

import android.content.Context
import com.ali77gh.easydata.sqlite.EasyTable
import com.lorralia.model.ModelWallpaper

class FavouriteTable(context: Context) : EasyTable<ModelWallpaper>(context, ModelWallpaper::class.java, autoSetId = false) {

    companion object {
        private var repo: FavouriteTable? = null
        /**
         * The first call creates and caches the table; later calls return the cached one and
         * ignore the context they pass.
         */
        fun getRepo(context: Context) = repo ?: FavouriteTable(context).also {
            repo = it
        }
    }

}
