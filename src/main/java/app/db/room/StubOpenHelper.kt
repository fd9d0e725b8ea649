/*
 * Implements OpenHelper and OpenHelperProvider with no database behind them: getOpenHelper returns
 * null, and every other member declared here, StubDatabase's close included, throws
 * NullPointerException.
 */
package app.db.room

import java.io.IOException

import sqlite.Database
import sqlite.OpenHelper

class StubOpenHelper : OpenHelper, OpenHelperProvider {
    override fun getOpenHelper(): OpenHelper? = null

    override fun close() {
        throw NullPointerException()
    }

    /**
     * This is a getter, so the throw happens on each read, not at construction.
     */
    override val databaseName: String? get() =
        throw NullPointerException()

    override fun getWritableDatabase(): Database =
        throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    class StubDatabase : Database {
        @Throws(IOException::class)
        override fun close() {
           throw NullPointerException()
        }
    }
}
