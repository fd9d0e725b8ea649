/*
 * Fetches the activity list for one experience kind: the kind becomes its path segment, then the
 * GET endpoint is called.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.quickadd.valraVia.data.ExperienceActivitiesResponse

import category.ExperienceKind

suspend fun ValraViaRepository.getExperienceActivities(
    activityType: ExperienceKind
): ExperienceActivitiesResponse {
    val apiName = experienceTypePath(activityType)
    return getApi().getExperienceActivities(apiName)
}
