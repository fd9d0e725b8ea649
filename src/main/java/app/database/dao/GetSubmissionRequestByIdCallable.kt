/*
 * Reads at most one SubmissionRequestDb from the supplied RoomSQLiteQuery, mapping the seven
 * submission_request columns by name. It returns null when the cursor has no rows. Cleanup closes
 * the cursor and releases the query in finally, so it runs on both the normal and the throwing
 * path.
 */
package app.database.dao

import androidx.room.RoomSQLiteQuery
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.UUID
import java.util.concurrent.Callable

class GetSubmissionRequestByIdCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<SubmissionRequestDb?> {
    override fun call(): SubmissionRequestDb? {
        val database = dao.database
        val cursor = query(database, query, false, null)
        try {
            val columnRequestId = getColumnIndexOrThrow(cursor, "request_id")
            val columnFileName = getColumnIndexOrThrow(cursor, "file_name")
            val columnFileUri = getColumnIndexOrThrow(cursor, "file_uri_path")
            val columnEventName = getColumnIndexOrThrow(cursor, "event_name")
            val columnDropboxId = getColumnIndexOrThrow(cursor, "dropbox_id")
            val columnStudentId = getColumnIndexOrThrow(cursor, "student_id")
            val columnNotificationId = getColumnIndexOrThrow(cursor, "notification_id")
            // moveToFirst means only the first row is mapped. If the query matches three rows, the
            // first in cursor order is returned and the other two are ignored.
            val result: SubmissionRequestDb? = if (cursor.moveToFirst()) {
                val requestIdStr = cursor.getString(columnRequestId)
                // A malformed request_id throws IllegalArgumentException out of call, after the
                // finally cleanup has run.
                val requestId = UUID.fromString(requestIdStr)
                val fileName = cursor.getString(columnFileName)
                val fileUri = cursor.getString(columnFileUri)
                val eventName = cursor.getString(columnEventName)
                val dropboxId = cursor.getInt(columnDropboxId)
                // Nullable columns are tested with isNull first, so SQL NULL stays null instead of
                // becoming a number.
                val studentId = if (cursor.isNull(columnStudentId)) null else cursor.getInt(columnStudentId)
                val notificationId = if (cursor.isNull(columnNotificationId)) null else cursor.getInt(columnNotificationId)
                SubmissionRequestDb(
                    requestId = requestId,
                    fileName = fileName,
                    fileUriPath = fileUri,
                    eventName = eventName,
                    dropboxId = dropboxId,
                    studentId = studentId,
                    notificationId = notificationId
                )
            } else {
                null
            }
            return result
        } finally {
            cursor.close()
            // Returns the query to Room's pool, which is why each instance should be called only
            // once.
            query.release()
        }
    }
}
