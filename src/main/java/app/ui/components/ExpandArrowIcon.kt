package app.ui.components

import a0.C
import androidx.compose.foundation.Image
import androidx.compose.foundation.c
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

/**
 * Arrow rotated by the given animated state; tapping reports the stored expanded value, not its
 * inverse, so the caller decides the toggle.
 */
class ExpandArrowIcon(
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean,
    private val rotation: State<Float>,
) {
    @Composable
    operator fun invoke() {
        // Rotation is read inside composition, so changes to the state redraw the arrow.
        Image(
            modifier = Modifier
                .i(start = 4.dp)
                .C(rotation.value)
                .c(true) {
                    onExpandedChange(expanded)
                },
            painter = painterResource(R.drawable.ic_down),
            contentDescription = "Arrow",
        )
    }

}
