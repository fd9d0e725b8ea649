/*
 * Defines the Room schema migrations for versions 1 through 5, one step per Migration object. Room
 * chains them in order when an older database is opened. Each step runs plain SQL on the database
 * it is handed and creates or alters one table. Room then checks the resulting tables against the
 * entity definitions, so column names, types, nullability and keys here must match those entities
 * exactly.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationHolder {

    /**
     * Creates the push table keyed by push_id. Every column is NOT NULL with no default, so each
     * insert must supply all of them.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE `sendbird_chat_push` (" +
                        "`push_id` INTEGER NOT NULL, " +
                        "`push_title` TEXT NOT NULL, " +
                        "`message` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`custom_type` TEXT NOT NULL, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`chat_room_type` TEXT NOT NULL, " +
                        "`unread_message_count` INTEGER NOT NULL, " +
                        "`category` TEXT NOT NULL, " +
                        "`audience_type` TEXT NOT NULL, " +
                        "`notification_action` TEXT NOT NULL, " +
                        "`sender_id` TEXT NOT NULL, " +
                        "`sender_name` TEXT NOT NULL, " +
                        "`sender_profile_url` TEXT NOT NULL, " +
                        "`recipient_id` TEXT NOT NULL, " +
                        "`recipient_name` TEXT NOT NULL, " +
                        "`chat_room_id` INTEGER NOT NULL, " +
                        "`chat_room_name` TEXT NOT NULL, " +
                        "`chat_room_url` TEXT NOT NULL, " +
                        "PRIMARY KEY(`push_id`))"
            )
        }
    }

    /**
     * SQLite requires a non-null default when adding a NOT NULL column, so existing push rows
     * receive an empty sender_initials value.
     */
    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE `sendbird_chat_push` ADD COLUMN `sender_initials` TEXT NOT NULL DEFAULT \'\'"
            )
        }
    }

    /**
     * Adds the chat_room table keyed by an integer id. The plain CREATE TABLE fails if the table
     * already exists.
     */
    val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE `chat_room` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`channel_url` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`owner_type` TEXT NOT NULL, " +
                        "`owner_icon` TEXT NOT NULL, " +
                        "`owner_icon_url` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Adds parent_child, keyed by a TEXT id rather than an integer, with all four columns
     * required.
     */
    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE `parent_child` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `initials` TEXT NOT NULL, `photo_url` TEXT NOT NULL, PRIMARY KEY(`id`))"
            )
        }
    }

}
