package app.network

/**
 * Likes and unlikes resources by their gid through the resource actions API.
 */
class ResourceActionsRepository(val apiManager: ApiServiceFactory) {

    /**
     * Each call builds a new request object and runs it once.
     */
    suspend fun like(likeableId: String) = LikeRequest(this, likeableId)()

    suspend fun dislike(likeableId: String) = DislikeRequest(this, likeableId)()
}
