/*
 * Stores a list of ParentChildDb through ParentChildDaoImpl's insertion adapter in a single Room
 * transaction and returns Unit.
 */
package app.database.dao;

import co.quarira.mobilemanagebac.data.database.model.ParentChildDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class InsertAllParentChildCallable implements Callable {

    public final ParentChildDaoImpl dao;
    public final List<ParentChildDb> list;

    public InsertAllParentChildCallable(
            ParentChildDaoImpl dao,
            ArrayList<ParentChildDb> list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase connection = dao.database;

        Unit result;

        connection.beginTransaction();
        try {
            dao.insertionAdapter.insert(list);

            // A throw from insert skips this step, and endTransaction then discards every row of
            // the list.
            connection.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            connection.endTransaction();
        }

        return result;
    }
}
