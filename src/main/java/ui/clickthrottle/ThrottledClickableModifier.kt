/*
 * Adds click handling that passes each click through a remembered ClickThrottle. The theme's
 * indication is shown unless indicationEnabled is false.
 */
package ui.clickthrottle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.LocalIndication

/**
 * Creates a Modifier that implements throttled clicking with optional indication.
 */
fun Modifier.throttledClickable(
    indicationEnabled: Boolean = true,
    enabled: Boolean = true,
    throttleEnabled : Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so the last click time survives recomposition; throttleEnabled is read only when
    // the throttle is first created, so later changes to it are not applied.
    val throttle = remember { ClickThrottle(throttleEnabled) }

    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (indicationEnabled) LocalIndication.current else null,
        enabled = enabled,
        onClick = { throttle.throttleClick { onClick() } }
    )
}
