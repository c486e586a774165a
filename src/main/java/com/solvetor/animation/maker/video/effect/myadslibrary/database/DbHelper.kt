/*
 * Stores a local SQLite list of apps in database version 1. Callers clear it with deleteAll,
 * refill it row by row with insertData, and read every row back through the Cursor from
 * getAllData.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The promoted apps table. Columns in order: id, name, package, icon.
 */
class DbHelper(context: Context) : SQLiteOpenHelper(context, "ads_library.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE apps (id INTEGER, name TEXT, package TEXT, icon TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * The ContentValues keys, not the argument or put order, pick the columns, so icon still lands
     * in the icon column although it comes before packageName.
     */
    fun insertData(id: Int, name: String, icon: String, packageName: String) {
        val values = ContentValues()
        values.put("id", id)
        values.put("name", name)
        values.put("package", packageName)
        values.put("icon", icon)
        writableDatabase.insert("apps", null, values)
    }

    fun deleteAll() {
        writableDatabase.delete("apps", null, null)
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    fun getAllData(): Cursor = readableDatabase.rawQuery("SELECT id, name, package, icon FROM apps", null)
}
