/*
 * Runs a prepared Room query and turns each cursor row into a ChatPushDb, returning them as a List
 * in cursor order. It looks up column positions by name once, then reads ten columns per row.
 * Nullable text columns are checked before they are read. The cursor is closed and the query
 * released in a finally, whether mapping succeeds or throws.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import chat.db.ChatPushDb;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetAllChatPushCallable implements Callable {

    public final ChatPushDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetAllChatPushCallable(ChatPushDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = dao.database;
        // With false and null, the cursor is read directly rather than copied, and no cancellation
        // signal is attached.
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {

            // getColumnIndexOrThrow throws if a column is absent, so a query that does not select
            // all ten columns fails before any row is read.
            int pushIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "push_id");
            int messageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int customTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "custom_type");
            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int senderInitialsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_initials");
            int chatRoomNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chat_room_name");
            int chatRoomIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chat_room_id");
            int senderIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            int senderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_name");
            int senderProfileUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sender_profile_url");

            int rowCount = cursor.getCount();
            // Presizing to the row count avoids regrowing the list; an empty result yields an
            // empty list, not null.
            List<ChatPushDb> result = new ArrayList<>(rowCount);

            // The cursor starts before the first row, so the loop visits every row once and stops
            // when moveToNext returns false.
            while (cursor.moveToNext()) {
                // push_id, created_at and chat_room_id are read with no isNull check, unlike the
                // text columns.
                long pushIdValue = cursor.getLong(pushIdColumn);

                String messageValue;
                // Each text column may hold SQL NULL, so it is tested with isNull and mapped to a
                // Java null instead of being read.
                if (cursor.isNull(messageColumn)) {
                    messageValue = null;
                } else {
                    messageValue = cursor.getString(messageColumn);
                }

                String customTypeValue;
                if (cursor.isNull(customTypeColumn)) {
                    customTypeValue = null;
                } else {
                    customTypeValue = cursor.getString(customTypeColumn);
                }

                long createdAtValue = cursor.getLong(createdAtColumn);

                String senderInitialsValue;
                if (cursor.isNull(senderInitialsColumn)) {
                    senderInitialsValue = null;
                } else {
                    senderInitialsValue = cursor.getString(senderInitialsColumn);
                }

                String chatRoomNameValue;
                if (cursor.isNull(chatRoomNameColumn)) {
                    chatRoomNameValue = null;
                } else {
                    chatRoomNameValue = cursor.getString(chatRoomNameColumn);
                }

                // chat_room_id is read as an int, while push_id and created_at are read as long.
                int chatRoomIdValue = cursor.getInt(chatRoomIdColumn);

                String senderIdValue;
                if (cursor.isNull(senderIdColumn)) {
                    senderIdValue = null;
                } else {
                    senderIdValue = cursor.getString(senderIdColumn);
                }

                String senderNameValue;
                if (cursor.isNull(senderNameColumn)) {
                    senderNameValue = null;
                } else {
                    senderNameValue = cursor.getString(senderNameColumn);
                }

                String senderProfileUrlValue;
                if (cursor.isNull(senderProfileUrlColumn)) {
                    senderProfileUrlValue = null;
                } else {
                    senderProfileUrlValue = cursor.getString(senderProfileUrlColumn);
                }

                // Arguments must stay in ChatPushDb's constructor order; swapping two String
                // columns, for example sender_id and sender_name, would still compile but store
                // each value in the other's field.
                ChatPushDb item = new ChatPushDb(
                        pushIdValue,
                        messageValue,
                        customTypeValue,
                        createdAtValue,
                        senderInitialsValue,
                        chatRoomNameValue,
                        chatRoomIdValue,
                        senderIdValue,
                        senderNameValue,
                        senderProfileUrlValue
                );

                result.add(item);
            }

            return result;

        } finally {
            // Both steps run even if mapping throws, freeing the cursor and handing the query back
            // to Room.
            cursor.close();
            query.release();
        }
    }
}
