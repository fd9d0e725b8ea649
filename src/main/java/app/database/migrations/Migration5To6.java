/*
 * Room migration from schema 5 to 6 that rebuilds the chat_room and sendbird_chat_push tables with
 * the column definitions shown. It keeps every row and every column value. Each table goes through
 * the same four steps: create a _new_ copy, copy all rows, drop the old table, and rename the copy
 * into place.
 */
package app.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // SQLite cannot change column constraints in place, so the table is recreated. Every
        // column is NOT NULL, so the copy fails if an existing row holds NULL in any of them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_chat_room` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `owner_type` TEXT NOT NULL, `owner_icon` TEXT NOT NULL, `owner_icon_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("INSERT INTO `_new_chat_room` (`id`,`title`,`type`,`owner_type`,`owner_icon`,`owner_icon_url`) SELECT `id`,`title`,`type`,`owner_type`,`owner_icon`,`owner_icon_url` FROM `chat_room`");
        // The old table must be dropped before the rename, because its name is still taken until
        // then.
        database.execSQL("DROP TABLE `chat_room`");
        database.execSQL("ALTER TABLE `_new_chat_room` RENAME TO `chat_room`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_sendbird_chat_push` (`push_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `custom_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `sender_initials` TEXT NOT NULL, `chat_room_name` TEXT NOT NULL, `chat_room_id` INTEGER NOT NULL, `sender_id` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_profile_url` TEXT NOT NULL, PRIMARY KEY(`push_id`))");
        database.execSQL("INSERT INTO `_new_sendbird_chat_push` (`push_id`,`message`,`custom_type`,`created_at`,`sender_initials`,`chat_room_name`,`chat_room_id`,`sender_id`,`sender_name`,`sender_profile_url`) SELECT `push_id`,`message`,`custom_type`,`created_at`,`sender_initials`,`chat_room_name`,`chat_room_id`,`sender_id`,`sender_name`,`sender_profile_url` FROM `sendbird_chat_push`");
        database.execSQL("DROP TABLE `sendbird_chat_push`");
        database.execSQL("ALTER TABLE `_new_sendbird_chat_push` RENAME TO `sendbird_chat_push`");
    }
}
