package app.database.dao;

import room.SharedSQLiteStatement;

public final class DeleteAllChatPushQuery extends SharedSQLiteStatement {

    protected DeleteAllChatPushQuery() {
        super(null);
    }

    @Override
    public final String createQuery() {
        // Has no placeholders and removes every chat push row.
        return "DELETE FROM chat_push";
    }
}
