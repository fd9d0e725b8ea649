/*
 * Fetches the tasks that can be submitted for a role up to an end time, through getForSubmission
 * on a freshly created UpcomingEventsApi service.
 */
package quickadd.joinlesson

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse

class EventsToSubmitCoroutine(
    private val repository: JoinEvdeRelAndSubmitCourseworkRepository,
    private val role: String,
    private val endTime: String
) {
    suspend operator fun invoke(): UpcomingResponse {
        return repository.apiManager.createService(UpcomingEventsApi::class.java).getForSubmission(role, endTime)
    }
}
