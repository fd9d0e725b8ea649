/*
 * Wraps content in a Box that paints a background, pads it on every side by the side-by-side
 * padding dimension, and consumes taps without any ripple.
 */
package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import androidx.compose.ui.res.dimensionResource

object PaddedContainer {
    /**
     * A single empty handler, so the clickable gets the same lambda on every recomposition.
     */
    private val ContainerNoOpAction: () -> Unit = {}

    @Composable
    fun show(
        modifier: Modifier = Modifier,
        backgroundColor: Color,
        content: @Composable () -> Unit
    ) {
        // Order matters here. Background comes before padding, so the colour also fills the padded
        // margin, while clickable comes after padding and so covers only the inner area. The
        // interaction source is remembered so it survives recomposition.
        Box(
            modifier = modifier
                .background(backgroundColor)
                .padding(
                    dimensionResource(
                        co.quarira.mobilemanagebac.R.dimen.padding_horizontal_side_by_side
                    )
                )
                // Consumes clicks without feedback so they don't reach what lies underneath
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = ContainerNoOpAction
                )
        ) { content() }
    }
}
