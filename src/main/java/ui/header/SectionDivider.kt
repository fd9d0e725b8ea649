/*
 * Draws a sheet-top cap only in portrait: a full-width strip filled with the theme surface color,
 * rounded at its two top corners, with a short centered handle bar near its top edge. In landscape
 * it emits nothing, so it takes no space in the layout.
 */
package ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.util.extension.isLandscapeContext
import app.ui.theme.LocalThemeColors

@Composable
fun SectionDivider() {
    // One value sets both the strip height and the top corner radius, so each rounded corner spans
    // the strip's full 16dp height.
    val cornerSize = 16.dp
    val isLandscape = LocalContext.current.isLandscapeContext()
    // Landscape skips the whole Box below.
    if (isLandscape.not()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(cornerSize)
                .background(
                    color = LocalThemeColors.current.surface,
                    shape = RoundedCornerShape(
                        topStart = cornerSize,
                        topEnd = cornerSize,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )
                ),
        ) {
            // The handle is 40dp wide and sits 8dp below the top edge. With its 4dp thickness it
            // fills 12dp of the 16dp strip. Its rounded background uses the divider background
            // color, and the line itself uses the theme divider color.
            Divider(
                modifier = Modifier
                    .width(40.dp)
                    .align(
                        alignment = Alignment.TopCenter
                    )
                    .padding(
                        top = 8.dp
                    )
                    .background(
                        color = LocalThemeColors.current.dividerBackground,
                        shape = RoundedCornerShape(
                            size = 2.5.dp
                        )
                    ),
                color = LocalThemeColors.current.divider,
                thickness = 4.dp
            )
        }
    }
}
