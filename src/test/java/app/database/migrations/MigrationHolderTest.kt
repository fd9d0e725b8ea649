/*
 * Checks that MigrationHolder's four migrations take a database made at version 1 up to version 5.
 * The open method builds a framework SQLite helper whose callback creates nothing and, on upgrade,
 * runs each migration that lies inside the old-to-new range. The test opens the file at version 1
 * and closes it, then reopens it at version 5 so that the helper calls onUpgrade(1, 5). It then
 * inserts a chat push row, reads back the column it left unset, and lists the new tables.
 */
package app.database.migrations

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The manifest's App is not in the build yet; a plain Application hosts the database until it is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationHolderTest {

    private val migrations = listOf(
        MigrationHolder.migration1To2,
        MigrationHolder.migration2To3,
        MigrationHolder.migration3To4,
        MigrationHolder.migration4To5,
    )

    private fun open(version: Int): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            // The database starts with no tables, so every table the test later uses must come
            // from the migrations.
            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // For an upgrade from 1 to 5, all four ranges (1→2 through 4→5) pass and run in
                // list order; from 3 to 5, only 3→4 and 4→5 would run.
                migrations.filter { it.startVersion >= oldVersion && it.endVersion <= newVersion }
                    .forEach { it.migrate(db) }
            }
        }
        // Both opens use the same file name, so the second open finds the version-1 file and
        // upgrades it.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("mb_test.db")
            .callback(callback)
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(configuration).writableDatabase
    }

    @Test
    fun upgradesAVersionOneDatabaseToTheChatAndFamilyTables() {
        // Closing releases the file, so the next open reads version 1 from it.
        open(1).close()
        val db = open(5)

        val push = ContentValues().apply {
            put("push_id", 7)
            listOf(
                "push_title", "message", "type", "custom_type", "chat_room_type", "category", "audience_type",
                "notification_action", "sender_id", "sender_name", "sender_profile_url", "recipient_id",
                "recipient_name", "chat_room_name", "chat_room_url",
            ).forEach { put(it, "x") }
            put("created_at", 1L)
            put("unread_message_count", 2)
            put("chat_room_id", 3)
        }
        // The row leaves out sender_initials, so the empty string read back must be a column
        // default.
        db.insert("sendbird_chat_push", SQLiteDatabase.CONFLICT_ABORT, push)
        db.query("SELECT sender_initials FROM sendbird_chat_push WHERE push_id = ?", arrayOf(7)).use {
            it.moveToFirst()
            assertEquals("", it.getString(0))
        }

        val tables = mutableListOf<String>()
        // The IN filter and ORDER BY make the expected list independent of any other tables and of
        // their creation order.
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('chat_room', 'parent_child') ORDER BY name")
            .use { while (it.moveToNext()) tables += it.getString(0) }
        assertEquals(listOf("chat_room", "parent_child"), tables)
        assertEquals(5, db.version)
        db.close()
    }
}
