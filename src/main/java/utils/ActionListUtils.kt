package utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Flow and list helpers the web-screen observers call.
 */
object ActionListUtils {

    /** Collects [flow] until the calling coroutine is cancelled, handing each value to [action]. */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        // Values are handled one at a time; each action finishes before the next value is taken.
        flow.collect { action(it) }
    }

    /** Like [collectFlow], but a new value cancels the [action] still running for the previous one. */
    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) {
        // Use this when only the newest value matters, because slow actions for older values are
        // dropped.
        flow.collectLatest { action(it) }
    }

    /** The pairs in the order given, as navigation arguments. */
    fun listOfPairs(vararg pairs: Pair<String, Any?>): List<Pair<String, Any?>> = pairs.toList()
}
