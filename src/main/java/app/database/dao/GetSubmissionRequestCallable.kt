/*
 * Maps the first row of the supplied RoomSQLiteQuery to a SubmissionRequestDb, or returns null
 * when there are no rows. Columns are found by name, the nullable ids are checked with isNull, and
 * cleanup runs in finally.
 */
package app.database.dao

import androidx.room.RoomSQLiteQuery
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.UUID
import java.util.concurrent.Callable

class GetSubmissionRequestCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<SubmissionRequestDb?> {
    override fun call(): SubmissionRequestDb? {
        val database = dao.database
        val cursor = query(database, query, false, null)
        try {
            // These vals hold column indexes, not values. Their names match the
            // SubmissionRequestDb fields they later fill.
            val requestId = getColumnIndexOrThrow(cursor, "request_id")
            val fileName = getColumnIndexOrThrow(cursor, "file_name")
            val fileUriPath = getColumnIndexOrThrow(cursor, "file_uri_path")
            val eventName = getColumnIndexOrThrow(cursor, "event_name")
            val dropboxId = getColumnIndexOrThrow(cursor, "dropbox_id")
            val studentId = getColumnIndexOrThrow(cursor, "student_id")
            val notificationId = getColumnIndexOrThrow(cursor, "notification_id")
            // Any rows after the first are ignored. An empty cursor gives null.
            val request = if (cursor.moveToFirst()) {
                SubmissionRequestDb(
                    requestId = UUID.fromString(cursor.getString(requestId)),
                    fileName = cursor.getString(fileName),
                    fileUriPath = cursor.getString(fileUriPath),
                    eventName = cursor.getString(eventName),
                    dropboxId = cursor.getInt(dropboxId),
                    studentId = if (cursor.isNull(studentId)) null else cursor.getInt(studentId),
                    notificationId = if (cursor.isNull(notificationId)) null else cursor.getInt(notificationId)
                )
            } else {
                null
            }
            return request
        } finally {
            cursor.close()
            // Releasing puts the query back in Room's pool, so this callable should run once.
            query.release()
        }
    }
}
