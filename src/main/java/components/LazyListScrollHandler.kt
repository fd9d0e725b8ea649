package components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Reports the index of the last visible item of [state] to [onScroll] each time it changes, so a
 * paged list can ask for its next page as the end comes into view.
 */
@Composable
fun LazyListScrollHandler(
    state: LazyListState,
    onScroll: (Int) -> Unit,
) {
    // The collection restarts when a different state is passed in.
    LaunchedEffect(state) {
        // The index is null while nothing is laid out. It is filtered out so onScroll gets only
        // real indices, once per change.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { onScroll(it) }
    }
}
