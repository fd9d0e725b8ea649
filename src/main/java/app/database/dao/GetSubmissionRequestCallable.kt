package app.database.dao

import c8.t_2
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import e8.a_2
import e8.b_2
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Reads at most one request from the given query and returns null if there are no rows.
 */
class GetSubmissionRequestCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: t_2
) : Callable<SubmissionRequestDb?> {
    override fun call(): SubmissionRequestDb? {
        val database = dao.database
        val cursor = b_2.b(database, query)
        try {
            // Column indexes are looked up by name, so the select list can be in any order.
            val requestId = a_2.a(cursor, "request_id")
            val fileName = a_2.a(cursor, "file_name")
            val fileUriPath = a_2.a(cursor, "file_uri_path")
            val eventName = a_2.a(cursor, "event_name")
            val dropboxId = a_2.a(cursor, "dropbox_id")
            val studentId = a_2.a(cursor, "student_id")
            val notificationId = a_2.a(cursor, "notification_id")
            // Only the first row is read; any further rows are ignored.
            val request = if (cursor.moveToFirst()) {
                SubmissionRequestDb(
                    requestId = UUID.fromString(cursor.getString(requestId)),
                    fileName = if (cursor.isNull(fileName)) null else cursor.getString(fileName),
                    fileUriPath = if (cursor.isNull(fileUriPath)) null else cursor.getString(fileUriPath),
                    eventName = if (cursor.isNull(eventName)) null else cursor.getString(eventName),
                    dropboxId = cursor.getInt(dropboxId),
                    studentId = if (cursor.isNull(studentId)) null else cursor.getInt(studentId),
                    notificationId = if (cursor.isNull(notificationId)) null else cursor.getInt(notificationId)
                )
            } else {
                null
            }
            return request
        } finally {
            // The cursor is closed and the query released on every path, including a parse
            // failure.
            cursor.close()
            query.n()
        }
    }
}
