/*
 * Shows one of three states for a list of items: an empty-state view, a centered full-screen
 * loader, or a lazily built list. The branch is chosen from the two flags and the item count on
 * each recomposition. Scrolling reports the first visible index through onScroll. While more items
 * load, the list stays visible with a spinner appended after the last item.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import kotlinx.collections.immutable.ImmutableList

@Composable
fun <T> ItemsOrEmptyState(
    items: ImmutableList<T>,
    isLoading: Boolean,
    showEmptyState: Boolean,
    onScroll: (firstVisible: Int) -> Unit,
    emptyStateImage: Painter,
    emptyStateTitle: String,
    emptyStateSubtitle: String? = null,
    itemKey: ((index: Int, item: T) -> Any)? = null,
    emptyStateAction: @Composable (() -> Unit)? = null,
    content: @Composable LazyItemScope.(item: T, index: Int) -> Unit
) {
    when {
        // The empty state wins over every other case, even while isLoading is true or items is
        // non-empty.
        showEmptyState -> EmptyState(
            image = emptyStateImage,
            title = emptyStateTitle,
            subtitle = emptyStateSubtitle,
            content = emptyStateAction,
        )
        // The full-screen loader appears only when nothing has been loaded yet. For example,
        // isLoading true with three items falls through to the list branch instead.
        isLoading && items.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.loading),
                    modifier = Modifier.padding(8.dp),
                )
                CircularProgressIndicator(color = LocalThemeColors.current.progressIndicatorColor)
            }
        }
        else -> {
            val listState = rememberLazyListState()
            // A null first-visible index is dropped, so onScroll is called only with an actual
            // index.
            listState.ObserveFirstVisibleIndex(onScroll = { index -> index?.let(onScroll) })
            val verticalValue = dimensionResource(R.dimen.form_vertical_margin)
            val horizontalValue = dimensionResource(R.dimen.padding_horizontal_side_by_side)
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(horizontal = horizontalValue, vertical = verticalValue),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.form_vertical_margin)),
            ) {
                // With no itemKey the key is null, and the list falls back to position-based keys.
                // Otherwise each key is computed from the index and the item at that index, so the
                // keys must stay unique across the list.
                items(items.size, key = itemKey?.let { { index -> it(index, items[index]) } }) { index ->
                    content(items[index], index)
                }
                // Loading indicator below the items already shown
                if (isLoading) {
                    // This trailing spinner uses the default indicator color, unlike the themed
                    // one in the full-screen loader.
                    item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
}
