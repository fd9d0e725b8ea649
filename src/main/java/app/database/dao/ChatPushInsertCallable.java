/*
 * Inserts one ChatPushDb row through the DAO's insertion adapter inside a Room transaction and
 * returns Kotlin's Unit as its result.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import chat.db.ChatPushDb;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class ChatPushInsertCallable implements Callable {

    public final ChatPushDaoImpl dao;
    public final ChatPushDb entity;

    public ChatPushInsertCallable(
            ChatPushDaoImpl dao,
            ChatPushDb entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        ChatPushDaoImpl chatPushDao = dao;
        RoomDatabase database = chatPushDao.database;

        Unit result;
        database.beginTransaction();
        try {
            chatPushDao.insertionAdapter.insert(entity);

            // Marking success before endTransaction is what commits the insert; if insert throws,
            // this step is skipped and the finally rolls the row back.
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }
}
