package components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports the index of the first visible item of [state] (the number of items scrolled past the
 * top) to [onScroll] each time it changes.
 */
@Composable
fun ListScrollEffect(
    state: LazyListState,
    onScroll: (Int) -> Unit,
) {
    // The collection restarts when a different state is passed in.
    LaunchedEffect(state) {
        // Reading the index inside snapshotFlow emits on each scroll that moves it. Repeats are
        // dropped.
        snapshotFlow { state.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { onScroll(it) }
    }
}
