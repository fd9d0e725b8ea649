/*
 * Injectable use case that fetches one personal event by id through PersonalEventRepository.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPersonalEventUseCase @Inject constructor(private val personalEventRepository: PersonalEventRepository) {

    // this fun can be called as UseCase()
    suspend operator fun invoke(id: Int): Flow<GeneralResult<PersonalEventEntity>> {
        // The repository Flow is returned untouched, so any error it reports arrives through its
        // own GeneralResult.
        return personalEventRepository.getPersonalEvent(id)
    }
}
