package discussion.repository

import app.network.ApiServiceFactory

/**
 * Holds only the service factory, which each reaction call uses to build a ReactionApi.
 */
class ReactionRepository(
    val apiManager: ApiServiceFactory,
)
