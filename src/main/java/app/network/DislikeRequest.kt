/*
 * A suspend () -> Unit that sends a DELETE to the likes endpoint with likeable_gid in the body,
 * creating the service on each invoke.
 */
package app.network

class DislikeRequest (
    private val repository: ResourceActionsRepository,
    private val likeableId: String
) : suspend () -> Unit {
        override suspend operator fun invoke() {
            val requestMap = buildMap<String, String> {
                put("likeable_gid", likeableId)
            }
            val api = repository.apiManager.createService(ResourceActionsApi::class.java)
            api.deleteLike(requestMap)
        }
}
