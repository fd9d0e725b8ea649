/*
 * Wraps a LazyColumn with a scroll-driven page request and a loading row; the caller owns all data
 * and flags. The list layout is read through a derived state. A keyed LaunchedEffect turns
 * reaching the end into one onFetchNextItems call for each change of the end, loading or refresh
 * state.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import kotlinx.collections.immutable.ImmutableList

/**
 * A paged list: when the last item comes into view and no page is loading, onFetchNextItems asks
 * for the next page; a spinner row follows the items while a page loads. An empty list that is
 * neither loading nor refreshing shows the empty state instead. itemCountSelector gives each
 * item's key.
 */
@Composable
fun <T> LazyColumnPagingFaria(
    modifier: Modifier = Modifier,
    items: ImmutableList<T>,
    itemCountSelector: ((Int, T) -> Any)? = null,
    onFetchNextItems: () -> Unit,
    paginationLoading: Boolean,
    isRefreshing: Boolean = false,
    emptyIcon: Painter? = null,
    emptyTitle: String = "",
    emptySubtitle: String? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T, Int) -> Unit,
) {
    // The empty state needs emptyIcon. Without one, an empty list falls through to a blank
    // LazyColumn, which never requests a page because atEnd stays false at zero items.
    if (items.isEmpty() && !paginationLoading && !isRefreshing && emptyIcon != null) {
        EmptyState(modifier = modifier, image = emptyIcon, title = emptyTitle, subtitle = emptySubtitle, content = emptyContent)
        return
    }
    val listState = rememberLazyListState()
    // rememberUpdatedState lets the effect call the newest callback without restarting when the
    // caller passes a new lambda.
    val fetchNext by rememberUpdatedState(onFetchNextItems)
    val atEnd by remember {
        // For example, with 20 rows and a last visible index of 19, 19 >= 19 gives true. While the
        // spinner row is shown, it counts in totalItemsCount.
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1
        }
    }
    // Keying on the flags also makes the effect run again after a page loads. If the end of the
    // list is still on screen when loading turns false, the next page is requested again.
    LaunchedEffect(atEnd, paginationLoading, isRefreshing) {
        if (atEnd && !paginationLoading && !isRefreshing) fetchNext()
    }
    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        itemsIndexed(items = items, key = itemCountSelector) { index, item ->
            itemContent(item, index)
        }
        if (paginationLoading) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = LocalThemeColors.current.accent)
                }
            }
        }
    }
}
