/*
 * Reads every row of the supplied RoomSQLiteQuery into a list of SubmissionRequestDb. It resolves
 * the seven submission_request columns by name once, then maps each cursor row in order. The
 * cursor is closed and the query released in finally, even when mapping throws. The SQL itself
 * comes from the caller, so which rows appear and in what order depends on that query.
 */
package app.database.dao

import androidx.room.RoomSQLiteQuery
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable

class GetAllSubmissionRequestsCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<ArrayList<SubmissionRequestDb>> {
    override fun call(): ArrayList<SubmissionRequestDb> {
        val database = dao.database
        // Uses Room's query helper without copying the cursor and with no cancellation signal.
        val cursor = query(database, query, false, null)
        try {
            // Indexes are looked up once before the loop. A missing column throws here, before any
            // row is read.
            val columnRequestId = getColumnIndexOrThrow(cursor, "request_id")
            val columnFileName = getColumnIndexOrThrow(cursor, "file_name")
            val columnFileUriPath = getColumnIndexOrThrow(cursor, "file_uri_path")
            val columnEventName = getColumnIndexOrThrow(cursor, "event_name")
            val columnDropboxId = getColumnIndexOrThrow(cursor, "dropbox_id")
            val columnStudentId = getColumnIndexOrThrow(cursor, "student_id")
            val columnNotificationId = getColumnIndexOrThrow(cursor, "notification_id")
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            val results = ArrayList<SubmissionRequestDb>(cursor.count)
            while (cursor.moveToNext()) {
                val requestIdStr = cursor.getString(columnRequestId)
                // A NULL or malformed request_id makes UUID.fromString throw, which aborts the
                // whole read rather than skipping the row.
                val requestId = UUID.fromString(requestIdStr)
                val fileName = cursor.getString(columnFileName)
                val fileUriPath = cursor.getString(columnFileUriPath)
                val eventName = cursor.getString(columnEventName)
                val dropboxId = cursor.getInt(columnDropboxId)
                // Only student_id and notification_id are checked with isNull. SQL NULL in those
                // columns becomes Kotlin null instead of being read as an int.
                val studentId = if (cursor.isNull(columnStudentId)) null else cursor.getInt(columnStudentId)
                val notificationId = if (cursor.isNull(columnNotificationId)) null else cursor.getInt(columnNotificationId)
                val entity = SubmissionRequestDb(
                    requestId = requestId,
                    fileName = fileName,
                    fileUriPath = fileUriPath,
                    eventName = eventName,
                    dropboxId = dropboxId,
                    studentId = studentId,
                    notificationId = notificationId
                )
                results.add(entity)
            }
            return results
        } finally {
            cursor.close()
            // release hands the RoomSQLiteQuery back to Room's pool, so the same query object must
            // not be run again by this callable.
            query.release()
        }
    }
}
