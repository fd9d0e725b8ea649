package app.utils

import flows.debounced
import kotlinx.coroutines.flow.Flow

/**
 * Passes search requests on once the requests pause, so a burst of keystrokes starts one search.
 */
fun <T> Flow<T>.processEvents(): Flow<T> = debounced()
