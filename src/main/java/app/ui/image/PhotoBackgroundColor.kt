package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

/**
 * Background behind a loading photo: none while the image shows (or loads), the theme's empty-state
 * background once loading failed, so the error icon sits on a filled tile.
 */
@Composable
fun photoBackgroundColor(showImage: Boolean): Color =
    if (showImage) Color.Transparent else LocalThemeColors.current.emptyStateBackground
