/*
 * Tracks which items of a lazy list fit fully inside the viewport. It drops a partly shown last or
 * first item and hands the first and last remaining indices to a composable callback. The list of
 * indices is derived from lazyListState.layoutInfo, so it is recomputed as the list scrolls or
 * changes layout.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun observeFullyVisibleIndices(
    lazyListState: LazyListState,
    onFullyVisibleIndicesChange: @Composable (Int, Int) -> Unit
) {
    // remember keeps one derived state for the life of this composable, so the index list is not
    // rebuilt on every recomposition.
    val fullyVisibleIndices = remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val visible = layoutInfo.visibleItemsInfo
            if (visible.isEmpty()) emptyList()
            else {
                val fullyVisible = visible.toMutableList()
                val lastItem = fullyVisible.last()
                // Example: with start offset 0 and end offset 800, an item at offset 700 with size
                // 120 ends at 820, which is past 800, so it is dropped.
                val viewportEnd = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
                // Drop the last item if it is cut off at the end of the viewport
                if (lastItem.offset + lastItem.size > viewportEnd) {
                    fullyVisible.removeLast()
                }
                // Drop the first item if it is cut off at the start of the viewport
                val firstItem = fullyVisible.firstOrNull()
                // Example: with start offset 0, an item at offset -30 begins above the viewport
                // and is dropped. If one item was cut at both ends, the list is already empty
                // here, so firstOrNull gives null.
                if (firstItem != null && firstItem.offset < layoutInfo.viewportStartOffset) {
                    fullyVisible.removeFirst()
                }
                fullyVisible.map { it.index }
            }
        }
    }.value
    val lastFullyVisibleIndex = fullyVisibleIndices.lastOrNull()
    val firstFullyVisibleIndex = fullyVisibleIndices.firstOrNull()
    // The callback runs only when at least one item is fully visible. It runs during composition
    // each time this function recomposes.
    if (firstFullyVisibleIndex != null && lastFullyVisibleIndex != null) {
        onFullyVisibleIndicesChange(firstFullyVisibleIndex, lastFullyVisibleIndex)
    }
}
