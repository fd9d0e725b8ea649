/*
 * Contract for creating, reading, updating and deleting personal events, where each suspending
 * call returns a Flow of GeneralResult for callers to collect.
 */
package co.quarira.mobilemanagebac.calendar_event.domain

import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.Flow

interface PersonalEventRepository {

    suspend fun createPersonalEvent(event: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>>

    suspend fun getPersonalEvent(id: Int): Flow<GeneralResult<PersonalEventEntity>>

    /**
     * The target id is passed separately from entity.id, which may be null.
     */
    suspend fun updatePersonalEvent(id: Int, entity: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>>

    suspend fun deletePersonalEvent(id: Int): Flow<GeneralResult<Boolean>>

}
