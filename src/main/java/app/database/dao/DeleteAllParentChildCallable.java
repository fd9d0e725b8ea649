/*
 * Runs ParentChildDaoImpl's shared delete-all statement as one committed transaction and returns
 * Unit once it finishes.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllParentChildCallable implements Callable {

    public final ParentChildDaoImpl dao;

    public DeleteAllParentChildCallable(ParentChildDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement query = dao.deleteAllQuery;
        RoomDatabase connection = dao.database;

        // The outer finally pairs this acquire with release; the inner try only decides between
        // commit and rollback.
        SupportSQLiteStatement statement = query.acquire();

        Unit result;
        try {
            connection.beginTransaction();
            try {
                // The affected-row count returned here is discarded, so callers learn only success
                // or an exception.
                statement.executeUpdateDelete();
                connection.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                connection.endTransaction();
            }
        } finally {
            query.release(statement);
        }

        return result;
    }
}
