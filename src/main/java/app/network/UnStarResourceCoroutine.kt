package app.network

/**
 * Removes the star (favourite) of the resource with the given gid; errors from the call propagate
 * to the caller.
 */
class UnStarResourceCoroutine(
    private val repository: ResourceActionsRepository,
    private val favouritableId: String
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // The map holds exactly one entry, favouritable_gid, with the given id.
        val requestMap = buildMap<String, String> {
            put("favouritable_gid", favouritableId)
        }
        // The service is created again on every invocation.
        val api = repository.apiManager.createService(ResourceActionsApi::class.java)
        api.deleteFavourite(requestMap)
    }
}
