/*
 * Draws a bottom sheet's drag handle: a full-width 16dp strip in the sheet background color, with
 * the sheet's 12dp rounded top corners, holding a centered 40dp bar.
 */
package ui.sheet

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
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

@Composable
fun DragHandle() {
    val colors = LocalThemeColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(colors.sheetBackground, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 8dp top padding comes before the background, so the bar's rounded background and its
        // 4dp line sit below the strip's top edge, leaving 4dp of the 16dp strip under the bar.
        Divider(
            modifier = Modifier
                .width(40.dp)
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
                .background(colors.dragHandleBackground, shape = RoundedCornerShape(2.5.dp)),
            color = colors.dragHandle,
            thickness = 4.dp
        )
    }
}
