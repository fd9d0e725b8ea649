/*
 * Draws a row or column of same-size dots for a pager, with the current page's dot in the theme's
 * accent colour and all others in the divider colour. DotAnimation picks whether that colour
 * change fades or jumps, and DotType picks round or square dots.
 */
package co.quarira.mobilemanagebac.composables.pagerIndicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import indicators.DotType

/**
 * How a dot changes when its page becomes the current one.
 */
enum class DotAnimation {
    /**
     * Fade runs each dot's colour through animateColorAsState, so the old and new current dots
     * cross-fade; None switches the colour at once.
     */
    Fade,
    None
}

/**
 * One dot per page of [pagerState], the current page's dot in the accent colour, laid out along
 * [orientation] and centred in [modifier].
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    listSize: Int,
    pagerState: PagerState,
    initialPage: Int = 0,
    type: DotType = DotType.Rounded,
    animation: DotAnimation = DotAnimation.Fade,
    orientation: Orientation = Orientation.Horizontal
) {
    val colors = LocalThemeColors.current
    // Any DotType other than Rounded gives square dots.
    val shape = if (type == DotType.Rounded) CircleShape else RectangleShape
    // While the pager reports no pages, initialPage is marked instead; for example, pageCount 0
    // with initialPage 2 lights the third dot.
    val current = if (pagerState.pageCount > 0) pagerState.currentPage else initialPage
    val dots: @Composable () -> Unit = {
        repeat(listSize) { index ->
            val target = if (index == current) colors.accent else colors.divider
            val color = if (animation == DotAnimation.Fade) animateColorAsState(target, label = "dot").value else target
            Box(modifier = Modifier.size(8.dp).background(color, shape))
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (orientation == Orientation.Horizontal) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) { dots() }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { dots() }
        }
    }
}
