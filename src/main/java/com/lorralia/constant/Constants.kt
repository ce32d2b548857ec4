/*
 * Four endpoint URLs on the same API that differ only in their fungsi query parameter; the
 * fragments load the latest and category ones.
 */
package com.lorralia.constant

const val LINK_LATEST = "https://wallpaper-api.example/?app_id=YOUR_APP_ID&fungsi=latest"
const val LINK_CATEGORY = "https://wallpaper-api.example/?app_id=YOUR_APP_ID&fungsi=category"
const val LINK_UPDATE = "https://wallpaper-api.example/?app_id=YOUR_APP_ID&fungsi=notif"
const val LINK_SETTINGS = "https://wallpaper-api.example/?app_id=YOUR_APP_ID&fungsi=setting"
