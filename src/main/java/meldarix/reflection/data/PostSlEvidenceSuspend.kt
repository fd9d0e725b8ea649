/*
 * Posts an SL evidence with a journal-style body. It takes no experience kind because the SL route
 * fixes sl_activities in its path.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.quickadd.valraVia.data.JournalEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.OutcomeIds

/**
 * SL path: POST journal-style body to sl_activities/{activity_id}/evidences.
 */
suspend fun ValraViaRepository.postSlEvidence(
    description: String,
    outcomeIds: OutcomeIds,
    activityId: Int,
) {
    val body = JournalEvidencesBody(
        learningOutcomeIds = outcomeIds.learningOutcomesIds,
        educationalOutcomeIds = outcomeIds.educationalOutcomesIds,
        body = description,
    )
    // Targets the generic evidences segment rather than journal_evidences.
    getApi().postSlEvidence(activityId, body)
}
