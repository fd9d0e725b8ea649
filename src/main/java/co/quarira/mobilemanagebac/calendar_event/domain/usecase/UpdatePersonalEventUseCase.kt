/*
 * Injectable use case that updates a personal event by passing the target id and the new entity to
 * PersonalEventRepository.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdatePersonalEventUseCase @Inject constructor(private val personalEventRepository: PersonalEventRepository) {

    // this fun can be called as UseCase()
    suspend operator fun invoke(id: Int, entity: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>> {
        // The id is forwarded separately from entity.id, and no check here ties the two together.
        return personalEventRepository.updatePersonalEvent(id, entity)
    }
}
