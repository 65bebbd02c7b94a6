/*
 * Runs a block inside an SQLite transaction, exclusive by default, and returns the block's result.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.runInTransaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T =
    if (exclusive) {
        beginTransaction()
    } else {
        beginTransactionNonExclusive()
    }.let {
        try {
            // An exception skips this mark, so endTransaction rolls back.
            body(this).also {
                setTransactionSuccessful()
            }
        } finally {
            endTransaction()
        }
    }
