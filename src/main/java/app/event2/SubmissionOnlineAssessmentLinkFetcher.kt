/*
 * Requests one link, chosen by linkId, for an assignment's submission at the given index,
 * returning its url or an empty string if null.
 */
package app.event2

class SubmissionOnlineAssessmentLinkFetcher(
    private val repository: EventRepository,
    private val assignmentId: String,
    private val submissionIndex: Int,
    private val linkId: String
) {
    suspend operator fun invoke(): String =
        repository.apiManager
            .createService<EventApi>()
            .getSubmissionLink(assignmentId, submissionIndex, linkId)
            .url
            .orEmpty()
}
