/*
 * Binds one int id to ChatPushDaoImpl's shared delete-by-id statement and runs it inside a Room
 * transaction, returning Unit.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteChatPushByIdCallable implements Callable {

    public final ChatPushDaoImpl dao;
    public final int id;

    public DeleteChatPushByIdCallable(
            ChatPushDaoImpl dao,
            int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        ChatPushDaoImpl chatPushDao = dao;
        SharedSQLiteStatement deleteByIdQuery = chatPushDao.deleteByIdQuery;

        RoomDatabase database = chatPushDao.database;
        SupportSQLiteStatement statement = deleteByIdQuery.acquire();
        // SQLite placeholders are numbered from 1, so index 1 fills the single parameter; the int
        // widens to a long, so id 42 binds as 42L.
        statement.bindLong(1, id);

        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release runs whether the delete committed or threw, handing the statement back so
            // the next caller can bind a new id.
            deleteByIdQuery.release(statement);
        }

        return result;
    }
}
