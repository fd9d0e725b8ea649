/*
 * Wraps FenteRioApi for personal notes and lesson experiences, running each call inside
 * executeRequest so callers get a NetworkResult. The read calls ask UserRoleResolver for the role
 * name on every call and pass it as a path segment. Lesson experience responses are turned into
 * the domain FenteRio by FenteRioMapper together with the TimeZoneParser. When the mapper yields
 * null for a single response, the block throws IllegalStateException inside executeRequest instead
 * of returning null.
 */
package app.fenterio

import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.editFenteRioDetails.data.request.CreateEditFenteRioBody
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.request.PersonalNoteBody
import co.quarira.mobilemanagebac.meldeNia.data.response.PersonalNoteResponse
import fenterio.FenteRio
import org.threeten.bp.ZonedDateTime

/**
 * Routes every FenteRioApi call through executeRequest, so callers receive a NetworkResult
 * rather than a raw response.
 */
class FenteRioRepository(
    private val apiManager: ApiServiceFactory,
    private val rolesManager: UserRoleResolver,
    private val localDateTimeParser: TimeZoneParser
) {
    /**
     * This is a getter, not a stored field: every access calls createService again, so the
     * repository keeps no service instance of its own.
     */
    private val api
        get() = apiManager.createService(FenteRioApi::class.java)

    suspend fun getStudentUnitPersonalNote(classId: String, unitId: String): NetworkResult<PersonalNoteResponse> = executeRequest {
        api.getPersonalNote(classId, unitId)
    }

    /**
     * noteId is copied into the body as is, null included, while classId and unitId only address
     * the URL.
     */
    suspend fun updateStudentUnitPersonalNote(noteId: Int?, content: String, classId: String, unitId: String): NetworkResult<Unit> = executeRequest {
        val body = PersonalNoteBody(
            id = noteId,
            body = content
        )
        api.savePersonalNote(classId, unitId, body)
    }

    suspend fun getFenteRioList(classId: String, unitId: String): NetworkResult<List<FenteRio>> = executeRequest {
        // The role is resolved on each call, and a null role name is replaced by an empty string
        // for the role path segment.
        val role = rolesManager.getRoleName() ?: ""

        val response = api.getFenteRioList(
            role = role,
            classId = classId,
            unitId = unitId
        )
        // A null items list gives an empty list, and mapNotNull drops any item the mapper cannot
        // turn into a FenteRio. For example, two items with one unmappable yield a one-element
        // list.
        response.items?.mapNotNull { FenteRioMapper.map(it, localDateTimeParser) } ?: emptyList()
    }

    suspend fun getFenteRio(
        classId: String,
        unitId: String,
        fenteRioId: String
    ): NetworkResult<FenteRio> = executeRequest {
        val role = rolesManager.getRoleName() ?: ""

        val response = api.getFenteRio(
            role = role,
            classId = classId,
            unitId = unitId,
            fenteRioId = fenteRioId
        )

        // Unlike the list call, a single unmappable response is treated as an error rather than
        // skipped.
        FenteRioMapper.map(response, localDateTimeParser) ?: throw IllegalStateException("No lesson experience found by id: $fenteRioId")
    }

    suspend fun createFenteRio(
        learningOutcome: String,
        title: String,
        description: String,
        score: ZonedDateTime?,
        duration: ZonedDateTime?,
        classId: String,
        unitId: String
    ): NetworkResult<FenteRio> = executeRequest {
        // learningOutcome is sent as teacherNotes, and the ZonedDateTime values score and duration
        // become startAt and endAt through toString, which gives ISO-8601 text with the offset. A
        // null value leaves that field null.
        FenteRioMapper.map(
            api.createFenteRio(
                classId = classId,
                unitId = unitId,
                body = CreateEditFenteRioBody(
                    teacherNotes = learningOutcome,
                    title = title,
                    description = description,
                    startAt = score?.toString(),
                    endAt = duration?.toString()
                )
            ),
            localDateTimeParser
        ) ?: throw IllegalStateException("Error while creating a lesson experience")
    }

    suspend fun deleteFenteRio(classId: String, unitId: String, experienceId: String): NetworkResult<Unit> = executeRequest {
        api.deleteFenteRio(
            classId = classId,
            unitId = unitId,
            experienceId = experienceId
        )
    }

    suspend fun editFenteRio(
        learningOutcome: String,
        title: String,
        description: String,
        score: ZonedDateTime?,
        duration: ZonedDateTime?,
        classId: String,
        unitId: String,
        fenteRioId: String
    ): NetworkResult<FenteRio> = executeRequest {
        // This uses the same body fields as create, with the PATCH addressed by
        // fenteRioId.
        FenteRioMapper.map(
            api.updateFenteRio(
                classId = classId,
                unitId = unitId,
                experienceId = fenteRioId,
                body = CreateEditFenteRioBody(
                    teacherNotes = learningOutcome,
                    title = title,
                    description = description,
                    startAt = score?.toString(),
                    endAt = duration?.toString()
                )
            ),
            localDateTimeParser
        ) ?: throw IllegalStateException("Error while updating a lesson experience: $fenteRioId")
    }
}
