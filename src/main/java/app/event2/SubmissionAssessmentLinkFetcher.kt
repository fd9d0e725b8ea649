/*
 * Requests the link for a submission attempt and returns its url, or an empty string when the url
 * is null.
 */
package app.event2

class SubmissionAssessmentLinkFetcher(
    private val repository: EventRepository,
    private val submissionId: String,
    private val attemptNumber: Int
) {
    suspend operator fun invoke(): String =
        repository.apiManager
            .createService<EventApi>()
            .getAssessmentSubmissionLink(submissionId, attemptNumber)
            .url
            .orEmpty()
}
