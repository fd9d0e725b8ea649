/*
 * Injectable use case that creates a personal event by passing the entity to
 * PersonalEventRepository and returning its Flow.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CreatePersonalEventUseCase @Inject constructor(private val personalEventRepository: PersonalEventRepository) {

    // this fun can be called as UseCase()
    suspend operator fun invoke(entity: PersonalEventEntity): Flow<GeneralResult<PersonalEventEntity>> {
        // No validation or mapping happens here, and the repository's Flow is returned unchanged.
        return personalEventRepository.createPersonalEvent(entity)
    }
}
