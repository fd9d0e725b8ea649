/*
 * Gives Room the SQL for a reusable compiled statement that removes every row of chat_push and
 * takes no bound arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllChatPushQuery extends SharedSQLiteStatement {

    protected DeleteAllChatPushQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_push";
    }
}
