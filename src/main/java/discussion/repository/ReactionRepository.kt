/*
 * Entry point for reaction changes. Each method builds a one-shot continuation around this
 * repository and runs it inside executeRequest.
 */
package discussion.repository

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.executeRequest

class ReactionRepository(
    val apiManager: ApiServiceFactory,
) {

    /**
     * itemGid and symbol are passed in that order, and the continuation names them courseId and
     * reactionType.
     */
    suspend fun addReaction(itemGid: String, symbol: String) = executeRequest {
        AddReactionContinuation(itemGid, symbol, this).execute()
    }

    suspend fun removeReaction(itemGid: String, symbol: String) = executeRequest {
        RemoveReactionContinuation(itemGid, symbol, this).execute()
    }
}
