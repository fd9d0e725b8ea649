/*
 * Requests the online assessment link for an assignment attempt and returns its url, or an empty
 * string when it is null.
 */
package app.event2

class OnlineAssessmentLinkFetcher(
    private val repository: EventRepository,
    private val assignmentId: String,
    private val attemptNumber: Int,
) : suspend () -> String {
    override suspend operator fun invoke(): String =
        repository.apiManager
            .createService<EventApi>()
            .getOnlineAssessmentLink(assignmentId, attemptNumber)
            .url
            .orEmpty()
}
