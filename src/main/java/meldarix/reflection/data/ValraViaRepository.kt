/*
 * Holds the API factory and uploader used by the evidence extension functions in this package. It
 * supplies them with the Retrofit service and each experience kind's path segment.
 */
package meldarix.reflection.data

import app.network.ApiServiceFactory
import quickadd.resourcesupload.ResourcesUploadRepository

import category.ExperienceKind

/**
 * Repository for all post-experience evidence types (journal, photo, website/youtube, files).
 */
class ValraViaRepository(
    private val apiManager: ApiServiceFactory,
    internal val uploader: ResourcesUploadRepository,
) {

    /**
     * Asks the factory for a service on every call; callers fetch it per request.
     */
    internal fun getApi(): MeldaRixApi {
        return apiManager.createService(
            MeldaRixApi::class.java
        )
    }

    internal fun experienceTypePath(activityType: ExperienceKind): String {
        // This is an exhaustive when with no else, so a new ExperienceKind value will not compile
        // until it is mapped here.
        return when (activityType) {
            ExperienceKind.CAS -> "cas"
            ExperienceKind.SA -> "sa"
            ExperienceKind.SL -> "sl"
        }
    }
}
