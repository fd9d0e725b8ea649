/*
 * Implements the personal event repository over a remote API. Each operation fetches the API from
 * the injected ApiManager, sends one request and wraps the HTTP response in a cold Flow that emits
 * a single GeneralResult once collected. Create and update copy the entity's fields into a
 * PersonalEvent request. Read, create and update map the returned body back to an entity with
 * defaults. Exceptions thrown by the API call are not caught here and reach the collector.
 */
package co.quarira.mobilemanagebac.calendar_event.data

import co.quarira.mobilemanagebac.calendar_event.data.dto.PersonalEvent
import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.data.common.ApiManager
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class PersonalEventRepositoryProvider @Inject constructor(
    private val apiManager: ApiManager
) : PersonalEventRepository {

    override suspend fun createPersonalEvent(event: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>> = flow {
        val api = apiManager.personalEventApi
        // The request carries no id, so the entity's id is not sent on create.
        val req = PersonalEvent(
            name = event.name,
            where = event.where,
            notes = event.notes,
            allDay = event.allDay,
            startAt = event.startAt
        )
        val response = api.createPersonalEvent(req)
        val body = response.body()
        // Success needs both a 2xx status and a non-null body. A 2xx response with an empty body
        // gets the same "Server error" result as a failed status.
        if (response.isSuccessful && body != null) {
            // Missing fields fall back to defaults: id 0, empty strings and allDay true. A body
            // holding only name "Gym" yields an all-day event with id 0 and startAt "".
            val entity = PersonalEventEntity(
                id = body.id ?: 0,
                name = body.name ?: "",
                where = body.where ?: "",
                notes = body.notes ?: "",
                allDay = body.allDay ?: true,
                startAt = body.startAt ?: ""
            )
            emit(GeneralResult.success(entity))
        } else {
            emit(GeneralResult.error("Server error"))
        }
    }

    override suspend fun getPersonalEvent(id: Int): Flow<GeneralResult<PersonalEventEntity>> = flow {
        val api = apiManager.personalEventApi
        val response = api.getPersonalEvent(id)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val entity = PersonalEventEntity(
                id = body.id ?: 0,
                name = body.name ?: "",
                where = body.where ?: "",
                notes = body.notes ?: "",
                allDay = body.allDay ?: true,
                startAt = body.startAt ?: ""
            )
            emit(GeneralResult.success(entity))
        } else {
            emit(GeneralResult.error("Server error"))
        }
    }

    override suspend fun updatePersonalEvent(id: Int, entity: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>> = flow {
        val api = apiManager.personalEventApi
        val req = PersonalEvent(
            name = entity.name,
            where = entity.where,
            notes = entity.notes,
            allDay = entity.allDay,
            startAt = entity.startAt
        )
        // The event to change is chosen only by the id argument, and the id inside entity is
        // ignored.
        val response = api.updatePersonalEvent(id, req)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val result = PersonalEventEntity(
                id = body.id ?: 0,
                name = body.name ?: "",
                where = body.where ?: "",
                notes = body.notes ?: "",
                allDay = body.allDay ?: true,
                startAt = body.startAt ?: ""
            )
            emit(GeneralResult.success(result))
        } else {
            emit(GeneralResult.error("Server error"))
        }
    }

    override suspend fun deletePersonalEvent(id: Int): Flow<GeneralResult<Boolean>> = flow {
        val api = apiManager.personalEventApi
        val response = api.deletePersonalEvent(id)
        // Only the status is checked and no body is read, so a successful response with no content
        // still emits true.
        if (response.isSuccessful) {
            emit(GeneralResult.success(true))
        } else {
            emit(GeneralResult.error("Server error"))
        }
    }
}
