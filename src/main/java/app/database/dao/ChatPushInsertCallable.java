package app.database.dao;

import java.util.concurrent.Callable;

import chat.db.ChatPushDb;

import kotlin.Unit;

import room.RoomDatabase;

/**
 * Inserts one chat push entity in its own transaction and returns Unit.
 */
public final class ChatPushInsertCallable implements Callable {

    public final ChatPushDao dao;
    public final ChatPushDb entity;

    public ChatPushInsertCallable(
            ChatPushDao dao,
            ChatPushDb entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        ChatPushDao chatPushDao = dao;
        RoomDatabase database = chatPushDao.database;

        Unit result;
        database.beginTransaction();
        try {
            chatPushDao.insertionAdapter.insert(entity);

            // If insert throws, this is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }

        return result;
    }
}
