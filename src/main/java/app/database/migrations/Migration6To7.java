/*
 * Room migration from schema 6 to 7 that only renames sendbird_chat_push to chat_push, leaving its
 * columns and rows unchanged.
 */
package app.database.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration6To7 extends Migration {

    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `sendbird_chat_push` RENAME TO `chat_push`");
    }
}
