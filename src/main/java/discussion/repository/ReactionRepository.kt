package discussion.repository

import app.network.ApiServiceFactory

/**
 * Holds only the service factory, which each reaction call uses to build a ReactionApi.
 */
internal class ReactionRepository(
    val apiManager: ApiServiceFactory,
)
