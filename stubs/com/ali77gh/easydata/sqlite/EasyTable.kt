// Stand-in for EasyData's EasyTable, which is not served here: a real SQLite table of a model
// class, one row a model, stored as JSON and keyed by the model's id. Only what the app calls.
package com.ali77gh.easydata.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/** The app passes autoSetId = false: its models bring their id. */
open class EasyTable<T : Any>(context: Context, private val type: Class<T>, autoSetId: Boolean) {

    private val table = type.simpleName
    private val gson = Gson()
    private val helper = object : SQLiteOpenHelper(context, "easydata.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    init {
        helper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS $table (id TEXT PRIMARY KEY, data TEXT NOT NULL)")
    }

    private fun idOf(item: T) = gson.toJsonTree(item).asJsonObject["id"].asString

    fun add(item: T) {
        val values = ContentValues().apply {
            put("id", idOf(item))
            put("data", gson.toJson(item))
        }
        helper.writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: String) {
        helper.writableDatabase.delete(table, "id = ?", arrayOf(id))
    }

    fun getById(id: String): T? =
        helper.readableDatabase.query(table, arrayOf("data"), "id = ?", arrayOf(id), null, null, null).use {
            if (it.moveToFirst()) gson.fromJson(it.getString(0), type) else null
        }

    fun toList(): ArrayList<T> =
        helper.readableDatabase.query(table, arrayOf("data"), null, null, null, null, "rowid").use {
            val list = ArrayList<T>()
            while (it.moveToNext()) list.add(gson.fromJson(it.getString(0), type))
            list
        }
}
