package flows

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * Lets a value through only once the flow has been quiet for [timeoutMillis], so fast typing in
 * a search field gives one query instead of one per keystroke.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounced(timeoutMillis: Long = 300L): Flow<T> = debounce(timeoutMillis)
