/*
 * Fetches the upcoming lessons for a role up to an end time, through getUpcoming on a freshly
 * created UpcomingEventsApi service.
 */
package quickadd.joinlesson

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse

class OnlineLessonsToJoinCoroutine(
    private val repository: JoinEvdeRelAndSubmitCourseworkRepository,
    private val role: String,
    private val endTime: String
) {
    suspend operator fun invoke(): UpcomingResponse {
        return repository.apiManager.createService(UpcomingEventsApi::class.java).getUpcoming(role, endTime)
    }
}
