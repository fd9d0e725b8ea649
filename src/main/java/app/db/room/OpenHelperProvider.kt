/*
 * Declares one method that returns an OpenHelper or null.
 */
package app.db.room

import sqlite.OpenHelper

interface OpenHelperProvider {
    fun getOpenHelper(): OpenHelper?
}
