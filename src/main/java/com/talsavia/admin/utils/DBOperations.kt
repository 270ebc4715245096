/*
 * Wraps one SQLite table through SQLiteOpenHelper: addName inserts a row, the name property reads
 * every row with the highest id first, and getCount counts the rows.
 */
package com.talsavia.admin.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The recently used service items, kept on the device: each row holds an id, the item's code and
 * its name.
 */
class DBOperations(context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, DATABASE_NAME, factory, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_NAME ($ID_COL INTEGER PRIMARY KEY, $CODE_COL TEXT, $NAME_COL TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade drops the table with its rows and recreates it empty, so stored items don't
        // survive a version change.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    fun addName(id: Int, code: String, name: String) {
        val values = ContentValues()
        values.put(ID_COL, id)
        values.put(CODE_COL, code)
        values.put(NAME_COL, name)
        // Because id is the primary key, a repeated id is rejected: insert returns -1 and adds
        // nothing.
        writableDatabase.insert(TABLE_NAME, null, values)
    }

    /** Every stored item, the latest first. */
    val name: Cursor?
        get() = readableDatabase.query(TABLE_NAME, null, null, null, null, null, "$ID_COL DESC")

    /**
     * use closes this counting cursor; the cursor from name stays open for its caller to close.
     */
    fun getCount(): Int = readableDatabase.query(TABLE_NAME, null, null, null, null, null, null).use { it.count }

    companion object {
        private const val DATABASE_NAME = "servitems.db"
        private const val DATABASE_VERSION = 1
        const val TABLE_NAME = "recent_service_items"
        const val ID_COL = "id"
        const val CODE_COL = "code"
        const val NAME_COL = "name"
    }
}
