/*
 * Draws the app's circular progress spinner in the theme's progress colour, in two forms: a
 * self-contained box that sizes itself and picks its own background from three flags, and a pair
 * of bare emissions for a caller that already owns a Box and supplies both modifiers. Both read
 * their colours from LocalThemeColors during composition, so they follow whichever theme encloses
 * them.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * Centred progress spinner. Full screen it fills its parent and, with [dimBackground], covers the
 * content below with the theme's overlay colour; otherwise it takes a padded row of its parent's
 * width. [isTransparent] leaves out the overlay in either case.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = true,
    isTransparent: Boolean = false,
    dimBackground: Boolean = true,
) {
    val colors = LocalThemeColors.current
    // The caller's modifier is extended rather than replaced, so anything it already set is kept.
    val sized = if (isFullScreen) {
        modifier.fillMaxSize()
    } else {
        modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.form_vertical_margin))
    }
    // Only the full-screen form can dim: any non-full-screen box is transparent; full screen gets
    // colors.overlay only with dimBackground true and isTransparent false.
    val background = if (isFullScreen && dimBackground && !isTransparent) colors.overlay else Color.Transparent
    Box(modifier = sized.background(background), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colors.progressIndicatorColor)
    }
}

/**
 * Spinner placed by [modifier] over a layer laid out by [overlayModifier], both emitted into the
 * caller's Box: with matchParentSize and a background the layer dims the content below.
 */
@Composable
fun LoadingIndicator(modifier: Modifier, overlayModifier: Modifier) {
    // Emitted before the spinner, so in the caller's Box the spinner draws on top of this layer.
    Box(modifier = overlayModifier)
    CircularProgressIndicator(modifier = modifier, color = LocalThemeColors.current.progressIndicatorColor)
}
