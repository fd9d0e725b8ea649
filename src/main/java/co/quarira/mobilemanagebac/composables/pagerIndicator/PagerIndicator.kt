/*
 * Draws a row or column of dots for a pager, animating each dot's size, position and color toward
 * targets held in a DotState. PagerIndicator converts its maximum constraints to pixels and passes
 * them to PagerIndicatorKernel. The kernel keeps the current page and the visible dot window in
 * saveable state. It watches pagerState.currentPage through a snapshot flow and passes each change
 * to DotIndexCollector, which edits the DotState targets and the saved window. Each recomposition
 * rebuilds the animation lists from those targets, and the Canvas draws every dot from the
 * animated values.
 */
package co.quarira.mobilemanagebac.composables.pagerIndicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import td.DotRange
import td.DotState
import td.DotStyle

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
    currentPage: Int = 0,
    dotStyle: DotStyle = DotStyle.Default,
    animation: DotAnimation = DotAnimation.default(),
    orientation: Orientation = Orientation.Vertical,
) {
    BoxWithConstraints(modifier, propagateMinConstraints = false) {
        val density = LocalDensity.current
        // Converts max width and height from dp to pixels, dropping any fraction with toInt.
        val size = IntSize(width = with(density) { maxWidth.toPx().toInt() }, height = with(density) { maxHeight.toPx().toInt() })
        PagerIndicatorKernel(
            pageCount = pageCount,
            pagerState = pagerState,
            currentPage = currentPage,
            size = size,
            dotStyle = dotStyle,
            animation = animation,
            orientation = orientation
        )
    }
}

@Composable
fun PagerIndicatorKernel(
    pageCount: Int,
    pagerState: PagerState,
    currentPage: Int,
    size: IntSize,
    dotStyle: DotStyle = DotStyle.Default,
    animation: DotAnimation = DotAnimation.default(),
    orientation: Orientation = Orientation.Vertical,
) {
    // The currentPage argument only seeds this value; later updates come from DotIndexCollector,
    // and the value survives recreation through rememberSaveable.
    val currentPageState = rememberSaveable { mutableStateOf(currentPage) }
    // Range of dot indices that are currently visible, shifted as the page changes
    val visibleRangeState = rememberSaveable(pageCount) {
        // Places the selected dot one step before the window's end. With maxVisibleDots 5,
        // currentPage 7 gives num 3 and the window 4..8, while currentPage 2 gives 0..4.
        val num = dotStyle.maxVisibleDots - 2
        val start: Int
        val end: Int
        if (currentPage > num) {
            start = currentPage - num
            end = currentPage + 1
        } else {
            start = 0
            end = dotStyle.maxVisibleDots - 1
        }
        mutableStateOf(DotRange(start, end))
    }
    val currentIndex = currentPageState.value
    val range = IntRange(visibleRangeState.value.start, visibleRangeState.value.end)
    // Keyed on pageCount only, so a new size, style or orientation does not rebuild DotState
    // unless pageCount also changes.
    val dotState = remember(pageCount) {
        DotState(pageCount, size, dotStyle, orientation, currentIndex, range)
    }

    // Collection restarts when pagerState or pageCount changes. snapshotFlow emits the current
    // page at start and again on each change.
    LaunchedEffect(key1 = pagerState, pageCount, block = {
        snapshotFlow(CurrentPageSupplier(pagerState))
            .collect(DotIndexCollector(dotState, currentPageState, pageCount, visibleRangeState))
    })

    // The lists are cleared and refilled on every recomposition, so the animate calls run in the
    // same order each time and index i always belongs to dot i.
    dotState.sizeAnimations.clear()
    dotState.offsetAnimations.clear()
    dotState.colorAnimations.clear()

    for (i in 0 until pageCount) {
        // Stops at the end of the shortest target list, so no animation is made for a missing
        // entry.
        val dotSize = dotState.sizes.getOrNull(i) ?: break
        val dotOffset = dotState.offsets.getOrNull(i) ?: break
        val dotColor = dotState.colors.getOrNull(i) ?: break

        dotState.sizeAnimations.add(animateFloatAsState(targetValue = dotSize, animation.sizeAnimationSpec()))
        dotState.offsetAnimations.add(animateValueAsState(
            targetValue = dotOffset,
            typeConverter = Offset.VectorConverter,
            animationSpec = animation.offsetAnimationSpec(),
            label = "OffsetAnimation"
        ))
        dotState.colorAnimations.add(animateColorAsState(targetValue = dotColor, animationSpec = animation.colorAnimationSpec()))
    }

    Canvas(modifier = Modifier.fillMaxSize()) {
        for (i in 0 until pageCount) {
            // Drawing stops at the first index without a color animation. Sizes and offsets are
            // read by direct index because the loop above adds all three lists together.
            val currentColor = dotState.colorAnimations.getOrNull(i) ?: break
            drawCircle(
                color = currentColor.value,
                radius = dotState.sizeAnimations[i].value,
                center = dotState.offsetAnimations[i].value
            )
        }
    }
}
