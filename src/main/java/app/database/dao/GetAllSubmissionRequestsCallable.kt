package app.database.dao

import c8.t_2
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import e8.a_2
import e8.b_2
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Reads every row of the query into a list. The list is empty, not null, when there are no rows.
 */
class GetAllSubmissionRequestsCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: t_2
) : Callable<ArrayList<SubmissionRequestDb>> {
    override fun call(): ArrayList<SubmissionRequestDb> {
        val database = dao.database
        val cursor = b_2.b(database, query)
        try {
            val columnRequestId = a_2.a(cursor, "request_id")
            val columnFileName = a_2.a(cursor, "file_name")
            val columnFileUriPath = a_2.a(cursor, "file_uri_path")
            val columnEventName = a_2.a(cursor, "event_name")
            val columnDropboxId = a_2.a(cursor, "dropbox_id")
            val columnStudentId = a_2.a(cursor, "student_id")
            val columnNotificationId = a_2.a(cursor, "notification_id")
            // The list is presized to the row count, so a 12-row result never reallocates.
            val results = ArrayList<SubmissionRequestDb>(cursor.count)
            // moveToNext starts before the first row, so the first call lands on row one.
            while (cursor.moveToNext()) {
                val requestIdStr = cursor.getString(columnRequestId)
                // A single malformed UUID aborts the whole read; the finally block still closes
                // the cursor.
                val requestId = UUID.fromString(requestIdStr)
                val fileName = if (cursor.isNull(columnFileName)) null else cursor.getString(columnFileName)
                val fileUriPath = if (cursor.isNull(columnFileUriPath)) null else cursor.getString(columnFileUriPath)
                val eventName = if (cursor.isNull(columnEventName)) null else cursor.getString(columnEventName)
                val dropboxId = cursor.getInt(columnDropboxId)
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
            // The cursor and query are released even if building the list fails partway through.
            cursor.close()
            query.n()
        }
    }
}
