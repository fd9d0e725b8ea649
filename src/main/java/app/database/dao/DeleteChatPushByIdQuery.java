package app.database.dao;

import room.SharedSQLiteStatement;

public final class DeleteChatPushByIdQuery extends SharedSQLiteStatement {

    /**
     * No database is passed to the statement's constructor here.
     */
    protected DeleteChatPushByIdQuery() {
        super(null);
    }

    @Override
    public final String createQuery() {
        // The single placeholder is bound to the push id before each run.
        return "DELETE FROM chat_push WHERE push_id = ?";
    }
}
