/*
 * Runs ChatPushDaoImpl's shared delete-all statement inside one Room transaction and returns Unit
 * when it finishes.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllChatPushCallable implements Callable {

    public final ChatPushDaoImpl dao;

    public DeleteAllChatPushCallable(ChatPushDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        ChatPushDaoImpl chatPushDao = dao;
        SharedSQLiteStatement deleteAllQuery = chatPushDao.deleteAllQuery;
        RoomDatabase database = chatPushDao.database;

        // The statement is acquired before the transaction opens and released in the outermost
        // finally, so it goes back for reuse on commit, on rollback and on exception.
        SupportSQLiteStatement statement = deleteAllQuery.acquire();

        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Only reaching this flag commits; an exception from executeUpdateDelete skips it
                // and endTransaction rolls back.
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllQuery.release(statement);
        }

        return result;
    }
}
