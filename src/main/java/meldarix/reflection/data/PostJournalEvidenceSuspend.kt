/*
 * Posts a text journal evidence for an activity of the given experience kind. It sends the
 * description and both outcome id lists in a single request with no upload step.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.quickadd.valraVia.data.JournalEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.OutcomeIds

import category.ExperienceKind

suspend fun ValraViaRepository.meldaRixJournalEvidence(
    activityType: ExperienceKind,
    outcomeIds: OutcomeIds,
    description: String,
    activityId: Int,
) {
    val apiName = experienceTypePath(activityType)

    val body = JournalEvidencesBody(
        learningOutcomeIds = outcomeIds.learningOutcomesIds,
        educationalOutcomeIds = outcomeIds.educationalOutcomesIds,
        body = description,
    )
    // For CAS this resolves to cas_activities/{activityId}/journal_evidences.
    getApi().postJournalEvidence(apiName, activityId, body)
}
