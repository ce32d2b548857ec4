/*
 * Opens the favourites table into the shared database field, then starts loading ads. database is
 * lateinit, so any use of it before onCreate throws.
 */
package com.lorralia.activity

import android.app.Application
import android.util.Log
import com.lorralia.database.FavouriteTable
import com.lorralia.utils.AdsUtils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        database = FavouriteTable.getRepo(this)
        AdsUtils.load(this)
    }

    companion object {
        lateinit var database: FavouriteTable

        fun log(message: String) = Log.d("Lorralia", message)
    }
}
