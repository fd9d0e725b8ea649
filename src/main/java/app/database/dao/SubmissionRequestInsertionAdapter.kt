/*
 * Tells Room how to insert a SubmissionRequestDb into submission_request. createQuery supplies the
 * statement text, and bind fills its seven placeholders in column order for each entity inserted
 * through the adapter.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import androidx.sqlite.db.SupportSQLiteStatement

class SubmissionRequestInsertionAdapter(private val daoImpl: SubmissionRequestDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<SubmissionRequestDb>(database) {
    /**
     * OR REPLACE means a row that conflicts on a unique or primary key replaces the stored row
     * instead of raising a constraint error.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `submission_request` (`request_id`,`file_name`,`file_uri_path`,`event_name`,`dropbox_id`,`student_id`,`notification_id`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SubmissionRequestDb) {
        statement.bindString(1, entity.requestId.toString())
        // Placeholders are 1-based. Null text fields are bound as SQL NULL, while requestId and
        // dropboxId are always bound as values.
        if (entity.fileName == null) statement.bindNull(2) else statement.bindString(2, entity.fileName)
        if (entity.fileUriPath == null) statement.bindNull(3) else statement.bindString(3, entity.fileUriPath)
        if (entity.eventName == null) statement.bindNull(4) else statement.bindString(4, entity.eventName)
        statement.bindLong(5, entity.dropboxId.toLong())
        // Nullable ids are widened to long only when present; otherwise column 6 or 7 gets NULL.
        if (entity.studentId == null) statement.bindNull(6) else statement.bindLong(6, entity.studentId.toLong())
        if (entity.notificationId == null) statement.bindNull(7) else statement.bindLong(7, entity.notificationId!!.toLong())
    }
}
