/*
 * Gives Room the SQL for a reusable statement that deletes the chat_push rows whose push_id equals
 * its one bound argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChatPushByIdQuery extends SharedSQLiteStatement {

    /**
     * The statement is prepared on the DAO's database.
     */
    protected DeleteChatPushByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The caller binds the value for the ? at index 1 before each execution.
        return "DELETE FROM chat_push WHERE push_id = ?";
    }
}
