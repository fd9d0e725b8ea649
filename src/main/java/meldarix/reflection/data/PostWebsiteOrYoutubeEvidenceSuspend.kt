/*
 * Posts a link as website or YouTube evidence. Bare links get an https prefix so the sent URL
 * carries a scheme, and the type selects which endpoint receives the shared body.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.quickadd.valraVia.data.WebsiteAndYouTubeEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.OutcomeIds

import category.ExperienceKind

import valraVia.coroutines.ReflectionType

/**
 * Posts website or YouTube evidence. Links without an "http://" or "https://" prefix get "https://".
 */
suspend fun ValraViaRepository.meldaRixWebsiteOrYouTubeEvidence(
    activityType: ExperienceKind,
    link: String,
    outcomeIds: OutcomeIds,
    type: ReflectionType,
    activityId: Int,
) {
    val apiName = experienceTypePath(activityType)

    val normalizedUrl = if (link.startsWith("https://") || link.startsWith("http://")) link else "https://$link"
    val body = WebsiteAndYouTubeEvidencesBody(
        learningOutcomeIds = outcomeIds.learningOutcomesIds,
        educationalOutcomeIds = outcomeIds.educationalOutcomesIds,
        url = normalizedUrl,
    )
    // Only WEBSITE goes to the website endpoint; every other ReflectionType value goes to the
    // YouTube endpoint.
    if (type == ReflectionType.WEBSITE) {
        getApi().postWebsiteEvidence(apiName, activityId, body)
    } else {
        getApi().postYoutubeEvidence(apiName, activityId, body)
    }
}
