/*
 * Draws a down-arrow image turned by the angle held in rotation, and reports taps through
 * onExpandedChange. The callback, flag and angle are fixed when the object is built. Because
 * rotation.value is read during composition, a change to that state recomposes the arrow at the
 * new angle.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

class ExpandArrowIcon(
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean,
    private val rotation: State<Float>,
) {
    @Composable
    operator fun invoke() {
        Image(
            modifier = Modifier
                .padding(start = 4.dp)
                .rotate(rotation.value)
                .clickable(true) {
                    // Passes the stored expanded flag unchanged, so any toggling is up to the
                    // caller.
                    onExpandedChange(expanded)
                },
            painter = painterResource(R.drawable.ic_down),
            contentDescription = "Arrow",
        )
    }

}
