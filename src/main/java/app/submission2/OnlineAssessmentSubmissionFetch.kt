/*
 * Fetches an online assessment through the submission API and builds the screen model from it.
 * Labels become a list, and submissions are mapped from the list field or else from the single
 * field. Start and due dates are parsed, and a state is derived from the status string and the
 * single submission.
 */
package app.submission2

import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.submission.data.api.response.OnlineAssessmentSubmissionListResponse
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentSubmissionData
import submission.mapping.SubmissionMapper

/**
 * Maps an online assessment response into the screen model; no network error is caught
 * here.
 */
suspend fun SubmissionRepository.getOnlineAssessmentSubmissionData(
    role: String,
    assessmentId: Int
): OnlineAssessmentSubmissionData {
    // 1. Получаем сырой ответ от API
    val response: OnlineAssessmentSubmissionListResponse = getSubmissionApi().getOnlineAssessment(role, assessmentId)

    // 2. Маппим метки
    val labels = ListUtils.toList(response.labels)

    // 3. Маппим списки или одиночные сабмишены
    val onlineSubmissions = response.onlineSubmissions?.map { dto ->
        SubmissionMapper.toOnlineAssessmentSubmission(dto, responseMapper, localDateTimeParser)
    } ?: response.onlineSubmission?.let { dto ->
        listOf(SubmissionMapper.toOnlineAssessmentSubmission(dto, responseMapper, localDateTimeParser))
    } ?: emptyList()

    // 4. Парсим даты
    val startAt = localDateTimeParser.parseDateTime(response.startAt)
    val dueAt = localDateTimeParser.parseDateTime(response.dueAt)

    // 5. Логика определения состояния
    val hasSubmission = response.onlineSubmission != null
    // Only the single onlineSubmission field counts here. For example, status "open" with
    // onlineSubmission null but two entries in onlineSubmissions gives OPEN_UNSUBMITTED.
    val state = when {
        response.status == "open" && hasSubmission -> OnlineAssessmentSubmissionData.SubmissionState.OPEN_SUBMITTED
        response.status == "open" && !hasSubmission -> OnlineAssessmentSubmissionData.SubmissionState.OPEN_UNSUBMITTED
        response.status == "closed" && hasSubmission -> OnlineAssessmentSubmissionData.SubmissionState.CLOSED_SUBMITTED
        response.status == "closed" && !hasSubmission -> OnlineAssessmentSubmissionData.SubmissionState.CLOSED_UNSUBMITTED
        // A status other than exactly "open" or "closed" reaches this case. A parsed start date
        // gives SCHEDULED; otherwise state stays null.
        startAt != null -> OnlineAssessmentSubmissionData.SubmissionState.SCHEDULED
        else -> null
    }

    // Actions come only from the single submission, so they are null when only the list is filled.
    return OnlineAssessmentSubmissionData(
        id = response.id,
        startAtDateTime = startAt,
        dueAtDateTime = dueAt,
        state = state,
        labels = labels,
        submissionOfStudentsList = onlineSubmissions,
        actions = response.onlineSubmission?.actions
    )
}
