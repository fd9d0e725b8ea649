/*
 * Injectable use case that deletes a personal event by id through PersonalEventRepository.
 */
package co.quarira.mobilemanagebac.calendar_event.domain.usecase

import co.quarira.mobilemanagebac.calendar_event.domain.PersonalEventRepository
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeletePersonalEventUseCase @Inject constructor(private val personalEventRepository: PersonalEventRepository) {

    // this fun can be called as UseCase()
    suspend operator fun invoke(id: Int): Flow<GeneralResult<Boolean>> {
        // The Boolean inside GeneralResult comes straight from the repository, and nothing is
        // added here.
        return personalEventRepository.deletePersonalEvent(id)
    }
}
