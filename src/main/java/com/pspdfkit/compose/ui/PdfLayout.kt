/*
 * Lays out document pages in a lazy list whose axis follows the configured scroll direction. The
 * caller owns the LazyListState and supplies the page items as a LazyListScope block. Both are
 * passed unchanged to whichever container is chosen, so scroll position and content stay with the
 * caller.
 */
package com.pspdfkit.compose.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pspdfkit.configuration.compose.PspdfKitConfig
import com.pspdfkit.configuration.page.PageScrollDirection

@Composable
fun PdfLayout(
    config: PspdfKitConfig,
    modifier: Modifier,
    spaceBetween: Dp = 0.dp,
    lazyListState: LazyListState,
    snappingEnabled: Boolean = true,
    pages: LazyListScope.() -> Unit
) {

    // With snapping on, a fling settles on an item boundary of this same list state, so pages stop
    // aligned rather than part-way; otherwise the standard decelerating fling applies.
    val flingBehavior: FlingBehavior = if (snappingEnabled) {
        rememberSnapFlingBehavior(lazyListState)
    } else {
        ScrollableDefaults.flingBehavior()
    }

    when (config.scrollDirection) {
        PageScrollDirection.VERTICAL -> {
            LazyColumn(
                modifier = modifier,
                state = lazyListState,
                verticalArrangement = Arrangement.spacedBy(spaceBetween),
                flingBehavior = flingBehavior,
                content = pages
            )
        }
        else -> {
            // Every direction other than VERTICAL, not only horizontal, falls through to a row,
            // with spaceBetween applied along the row's axis.
            LazyRow(
                modifier = modifier,
                state = lazyListState,
                horizontalArrangement = Arrangement.spacedBy(spaceBetween),
                flingBehavior = flingBehavior,
                content = pages
            )
        }
    }
}
