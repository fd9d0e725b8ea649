/*
 * Separator draws a circular progress spinner on a round themed background and wraps it in
 * PaddedContainer with the given background color.
 */
package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

@Composable
fun Separator(
    modifier: Modifier = Modifier,
    modifier2: Modifier = Modifier,
    color: Color = LocalThemeColors.current.containerBackground,
) {
    // modifier2 and color go to PaddedContainer.show, while modifier styles only the spinner
    // inside it.
    PaddedContainer.show(
        modifier2,
        color
    ) {
        // The circle background is set before the 8 dp padding, so an 8 dp ring of
        // indicatorBackground surrounds the spinner's stroke.
        CircularProgressIndicator(
            modifier = modifier
                .background(LocalThemeColors.current.indicatorBackground, CircleShape)
                .padding(8.dp),
            color = LocalThemeColors.current.indicatorColor
        )
    }
}
