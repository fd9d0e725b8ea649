/*
 * Runs a prepared query through ParentChildDaoImpl and builds one ParentChildDb from the first
 * row, or returns null when there is none. The cursor is closed and the query released on every
 * path.
 */
package app.database.dao;

import android.database.Cursor;

import co.quarira.mobilemanagebac.data.database.model.ParentChildDb;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetParentChildByIdCallable implements Callable {

    public final ParentChildDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetParentChildByIdCallable(
            ParentChildDaoImpl dao,
            RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase connection = dao.database;
        Cursor cursor = DBUtil.query(connection, query, false, null);

        try {
            int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameCol = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int initialsCol = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
            int photoUrlCol = CursorUtil.getColumnIndexOrThrow(cursor, "photo_url");

            ParentChildDb parentChildDb = null;

            // Rows after the first are ignored; zero rows leave parentChildDb null.
            if (cursor.moveToFirst()) {
                // Here id is text and may itself be null, as may each of the other three columns.
                String id = cursor.isNull(idCol) ? null : cursor.getString(idCol);
                String name = cursor.isNull(nameCol) ? null : cursor.getString(nameCol);
                String initials = cursor.isNull(initialsCol) ? null : cursor.getString(initialsCol);
                String photoUrl = cursor.isNull(photoUrlCol) ? null : cursor.getString(photoUrlCol);

                parentChildDb = new ParentChildDb(
                        id,
                        name,
                        initials,
                        photoUrl
                );
            }

            return parentChildDb;

        } finally {
            // Both steps run on success and on exception, so no cursor is left open.
            cursor.close();
            query.release();
        }
    }
}
