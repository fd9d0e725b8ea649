/*
 * Inserts a whole list through ChatRoomDaoImpl's insertion adapter in one transaction and returns
 * Unit; if insert throws, the transaction is not marked successful and nothing is committed.
 */
package app.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class InsertAllChatPushCallable implements Callable {

    public final ChatRoomDaoImpl dao;
    /**
     * The raw List is handed to the adapter unchanged, and its element type is not checked here.
     */
    public final List list;

    public InsertAllChatPushCallable(
            ChatRoomDaoImpl dao,
            List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = dao.database;

        Unit result;
        db.beginTransaction();
        try {
            dao.insertionAdapter.insert(list);

            db.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }

        return result;
    }
}
