package app.database.dao

import c8.t_2
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import e8.a_2
import e8.b_2
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Same single-row read as the UUID lookup, with each field pulled into a local first.
 */
class GetSubmissionRequestByIdCallable(
    private val dao: SubmissionRequestDaoImpl,
    private val query: t_2
) : Callable<SubmissionRequestDb?> {
    override fun call(): SubmissionRequestDb? {
        val database = dao.database
        val cursor = b_2.b(database, query)
        try {
            val columnRequestId = a_2.a(cursor, "request_id")
            val columnFileName = a_2.a(cursor, "file_name")
            val columnFileUri = a_2.a(cursor, "file_uri_path")
            val columnEventName = a_2.a(cursor, "event_name")
            val columnDropboxId = a_2.a(cursor, "dropbox_id")
            val columnStudentId = a_2.a(cursor, "student_id")
            val columnNotificationId = a_2.a(cursor, "notification_id")
            // An empty result gives null instead of an exception.
            val result: SubmissionRequestDb? = if (cursor.moveToFirst()) {
                val requestIdStr = cursor.getString(columnRequestId)
                val requestId = UUID.fromString(requestIdStr)
                val fileName = if (cursor.isNull(columnFileName)) null else cursor.getString(columnFileName)
                val fileUri = if (cursor.isNull(columnFileUri)) null else cursor.getString(columnFileUri)
                val eventName = if (cursor.isNull(columnEventName)) null else cursor.getString(columnEventName)
                // No null check is made here because the insert adapter always binds dropbox_id.
                val dropboxId = cursor.getInt(columnDropboxId)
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
            // Both the cursor and the query are released whether a row was found or not.
            cursor.close()
            query.n()
        }
    }
}
