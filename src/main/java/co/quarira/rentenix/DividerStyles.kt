/*
 * Gives a Modifier extension that draws a divider line exactly one physical pixel tall, plus an
 * alias for it.
 */
package co.quarira.rentenix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import app.ui.theme.LocalThemeColors

/**
 * Hairline divider look: a one-pixel band in the theme's divider colour.
 */
fun Modifier.dividerStyle(): Modifier = composed {
    // composed is needed to read LocalDensity and the theme colour inside a modifier. 1.toDp()
    // converts a single pixel at the current density, so the line stays one pixel on every screen.
    height(with(LocalDensity.current) { 1.toDp() })
        .background(LocalThemeColors.current.divider)
}

/** The default divider look; the same as [dividerStyle]. */
fun Modifier.withDefaultStyle(): Modifier = dividerStyle()
