package app.submission2

import app.database.dao.SubmissionRequestDao
import co.quarira.mobilemanagebac.data.database.model.SubmissionRequestDb
import co.quarira.mobilemanagebac.submission.data.common.SubmissionRequest
import java.util.UUID

/**
 * Converts between the common SubmissionRequest and its database row; both directions copy the
 * same seven fields.
 */
class SubmissionRequestRepository(private val dao: SubmissionRequestDao) {
    // Преобразуем модель из Common в Database Model и сохраняем её

    suspend fun saveRequest(request: SubmissionRequest) {
        // Every field must be copied both here and in toSubmissionRequest, or it is lost on the
        // round trip.
        val requestDb = SubmissionRequestDb(
            requestId = request.requestId,
            fileName = request.fileName,
            fileUriPath = request.fileUriPath,
            eventName = request.eventName,
            dropboxId = request.dropboxId,
            studentId = request.studentId,
            notificationId = request.notificationId
        )
        // What happens when a requestId already exists depends on the DAO's insert conflict rule.
        dao.insertRequest(requestDb)
    }

    // Находит запрос по ID, используя метод DAO

    suspend fun getSubmissionRequestById(dropboxId: Int, studentId: Int?): SubmissionRequest? {
        // studentId may be null, so the lookup is by dropbox with an optional student.
        val requestDb = dao.findByStudent(dropboxId, studentId)

        // Returns null when no stored row matches.
        return requestDb?.let { toSubmissionRequest(it) }
    }

    // Находит запрос по UUID, используя метод DAO

    suspend fun getSubmissionRequestByUuid(requestId: UUID): SubmissionRequest? {
        val requestDb = dao.findByUuid(requestId)

        return requestDb?.let { toSubmissionRequest(it) }
    }

    // Возвращает список всех запросов, используя метод DAO

    suspend fun getSubmissionRequestList(): List<SubmissionRequest> {
        val requestListDb = dao.getAll()

        // An empty table gives an empty list, never null.
        return requestListDb.map { toSubmissionRequest(it) }
    }

    suspend fun deleteAll() = dao.deleteAll()

    suspend fun deleteByRequestId(requestId: UUID) = dao.deleteByRequestId(requestId)

    // Преобразует SubmissionRequestDb из Database Model
    // в SubmissionRequest из Common Model
    private fun toSubmissionRequest(db: SubmissionRequestDb): SubmissionRequest {
        return SubmissionRequest(
            requestId = db.requestId,
            fileName = db.fileName,
            fileUriPath = db.fileUriPath,
            eventName = db.eventName,
            dropboxId = db.dropboxId,
            studentId = db.studentId,
            notificationId = db.notificationId
        )
    }
}
