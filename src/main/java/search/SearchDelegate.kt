package search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a screen's search: each typed query is cleaned by [prepareQuery] and handed to [onQuery]
 * once typing pauses; an empty query or [clear] closes the search through [onClose].
 */
class SearchDelegate(
    private val scope: CoroutineScope,
    private val prepareQuery: (String) -> String,
    private val onQuery: (String) -> Unit,
    private val onClose: suspend () -> Unit,
) {
    private var searchJob: Job? = null

    fun onQueryChanged(query: String) {
        // Each new query cancels the pending one, so only the last query before a 300 ms pause
        // reaches onQuery.
        searchJob?.cancel()
        searchJob = scope.launch {
            val prepared = prepareQuery(query)
            // An empty query closes the search at once, without waiting.
            if (prepared.isEmpty()) {
                onClose()
            } else {
                delay(DEBOUNCE_MILLIS)
                onQuery(prepared)
            }
        }
    }

    fun clear() {
        // Cancels a pending query first, so it cannot run after the close.
        searchJob?.cancel()
        searchJob = scope.launch { onClose() }
    }

    private companion object {
        const val DEBOUNCE_MILLIS = 300L
    }
}
