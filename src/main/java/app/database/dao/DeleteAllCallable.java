/*
 * Runs SubmissionRequestDaoImpl's shared delete-all statement inside one Room transaction and
 * returns Unit once it completes.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllCallable implements Callable {

    public final SubmissionRequestDaoImpl dao;

    public DeleteAllCallable(SubmissionRequestDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SubmissionRequestDaoImpl daoImpl = dao;
        SharedSQLiteStatement deleteAllQuery = daoImpl.deleteAllQuery;

        RoomDatabase database = daoImpl.database;
        // acquire hands out the shared compiled statement; the outer finally gives it back with
        // release even when the transaction or the delete throws, so later calls can reuse it.
        SupportSQLiteStatement statement = deleteAllQuery.acquire();

        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this flag, endTransaction rolls the delete back.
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
