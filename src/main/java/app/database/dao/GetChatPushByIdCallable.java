/*
 * Runs a prepared Room query through ChatRoomDaoImpl and maps at most the first row to a
 * ChatRoomDb, returning null when the result is empty. Column indexes are resolved by name, and
 * text columns are null-checked before they are read. The cursor is closed and the query released
 * in a finally on every path.
 */
package app.database.dao;

import android.database.Cursor;

import chat.db.ChatRoomDb;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetChatPushByIdCallable implements Callable {

    public final ChatRoomDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetChatPushByIdCallable(
            ChatRoomDaoImpl dao,
            RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase connectionDb = dao.database;
        Cursor cursor = DBUtil.query(connectionDb, query, false, null);

        try {
            // A missing column throws here, before the cursor is moved.
            int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleCol = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int typeCol = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int ownerTypeCol = CursorUtil.getColumnIndexOrThrow(cursor, "owner_type");
            int ownerIconCol = CursorUtil.getColumnIndexOrThrow(cursor, "owner_icon");
            int ownerIconUrlCol = CursorUtil.getColumnIndexOrThrow(cursor, "owner_icon_url");

            ChatRoomDb chatRoomDb = null;

            // Only the first row is used: later rows are ignored, and an empty result leaves
            // chatRoomDb null.
            if (cursor.moveToFirst()) {
                // id is read as an int with no null check, while each of the five text columns
                // below may be null.
                int id = cursor.getInt(idCol);

                String title = cursor.isNull(titleCol) ? null : cursor.getString(titleCol);
                String type = cursor.isNull(typeCol) ? null : cursor.getString(typeCol);
                String ownerType = cursor.isNull(ownerTypeCol) ? null : cursor.getString(ownerTypeCol);
                String ownerIcon = cursor.isNull(ownerIconCol) ? null : cursor.getString(ownerIconCol);
                String ownerIconUrl = cursor.isNull(ownerIconUrlCol) ? null : cursor.getString(ownerIconUrlCol);

                chatRoomDb = new ChatRoomDb(
                        id,
                        title,
                        type,
                        ownerType,
                        ownerIcon,
                        ownerIconUrl
                );
            }

            return chatRoomDb;

        } finally {
            cursor.close();
            query.release();
        }
    }
}
