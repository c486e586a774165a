package app.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The stickers unlocked by a rewarded ad: one row per sticker, column 0 its id, column 1 its image
 * URL.
 */
class BackgroundDbHelper(context: Context) : SQLiteOpenHelper(context, "unlocked_styles.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS styles (id INTEGER, image TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun queryStyles(): Cursor =
        readableDatabase.query("styles", arrayOf("id", "image"), null, null, null, null, null)

    fun insertStyle(id: Int, image: String) {
        val values = ContentValues()
        values.put("id", id)
        values.put("image", image)
        writableDatabase.insert("styles", null, values)
    }
}
