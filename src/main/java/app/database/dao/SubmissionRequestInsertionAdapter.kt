package app.database.dao

import c8.h_2
import c8.r_2
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import h8.f_2

/**
 * Binds a SubmissionRequestDb into the insert statement. Since the SQL is INSERT OR REPLACE, a row
 * whose request_id already exists is overwritten instead of causing a conflict.
 */
class SubmissionRequestInsertionAdapter(private val daoImpl: SubmissionRequestDaoImpl, database: r_2) : h_2<SubmissionRequestDb>(database) {
    override fun b(): String =
        "INSERT OR REPLACE INTO `submission_request` (`request_id`,`file_name`,`file_uri_path`,`event_name`,`dropbox_id`,`student_id`,`notification_id`) VALUES (?,?,?,?,?,?,?)"

    override fun d(statement: f_2, entity: SubmissionRequestDb) {
        // Parameter slots are 1-based and follow the column list in the SQL. The UUID is stored as
        // its text form, which the readers parse back with UUID.fromString.
        statement.a0(1, entity.requestId.toString())
        // Nullable columns are bound as SQL NULL rather than skipped, so every slot is always set.
        if (entity.fileName == null) statement.z0(2) else statement.a0(2, entity.fileName)
        if (entity.fileUriPath == null) statement.z0(3) else statement.a0(3, entity.fileUriPath)
        if (entity.eventName == null) statement.z0(4) else statement.a0(4, entity.eventName)
        // dropbox_id is always bound as a number and never as NULL. The readers rely on this by
        // calling getInt without an isNull check.
        statement.k0(5, entity.dropboxId.toLong())
        if (entity.studentId == null) statement.z0(6) else statement.k0(6, entity.studentId.toLong())
        if (entity.notificationId == null) statement.z0(7) else statement.k0(7, entity.notificationId.toLong())
    }
}
