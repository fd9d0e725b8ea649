package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import q0.h4_2
import r1.w_2
import app.ui.theme.LocalApiProvider

/**
 * Separator that draws a circular indicator inside PaddedContainer. modifier styles the indicator
 * and modifier2 styles the container.
 */
object Separator  {

    @Composable
    fun Separator(
        modifier: Modifier = Modifier,
        modifier2: Modifier = Modifier,
        color: w_2 = LocalApiProvider.current.containerBackground,
    ) {
        PaddedContainer(
            modifier2,
            color
        ) {
            // The background is applied before padding, so the 8dp padding falls inside the circle
            // and widens it beyond the indicator content.
            h4_2.a(
                modifier = modifier
                    .background(LocalApiProvider.current.indicatorBackground, CircleShape)
                    .padding(8.dp),
                color = LocalApiProvider.current.indicatorColor
            )
        }
    }
}
