package norronor

import co.quarira.mobilemanagebac.events.editing.personal.data.PersonalEventEntity

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

/**
 * Paths fill {role} from the caller, so the same endpoints serve every role the caller passes in.
 */
interface PersonalEventApi {
    @o_2("/api/mobile/{role}/events")
    suspend fun addPersonalEvent(
        @s_2("role") role: String,
        @a_2 personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity

    /**
     * Update addresses one event by eventId and sends the whole entity as the body; the server's
     * copy comes back.
     */
    @p_2("/api/mobile/{role}/events/{eventId}")
    suspend fun updatePersonalEvent(
        @s_2("role") role: String,
        @s_2("eventId") id: String,
        @a_2 personalEventEntity: PersonalEventEntity
    ): PersonalEventEntity
}
