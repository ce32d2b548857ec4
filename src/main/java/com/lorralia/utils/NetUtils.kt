/*
 * Fetches a JSON object over HTTP on a new thread and delivers it on the main thread.
 */
package com.lorralia.utils

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorralia.activity.App
import java.net.URL
import kotlin.concurrent.thread

object NetUtils {

    private const val API = "https://wallpaper-api.example"

    /** GETs [url] off the main thread; a failure is logged. wallpaper.api: the API's origin here. */
    fun getAsObject(url: String, callback: (JsonObject?) -> Unit) {
        val origin = System.getProperty("wallpaper.api")
        // With the property set, only the API prefix is swapped, so API + "/?fungsi=latest"
        // becomes origin + "/?fungsi=latest". URLs without that prefix pass through unchanged.
        val target = if (origin != null && url.startsWith(API)) origin + url.removePrefix(API) else url
        thread {
            try {
                val json = JsonParser.parseString(URL(target).readText()).asJsonObject
                Handler(Looper.getMainLooper()).post { callback(json) }
            } catch (e: Exception) {
                App.log("request failed: $target $e")
            }
        }
    }
}
