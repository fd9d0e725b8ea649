package ui.clickthrottle

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A custom clickable modifier that implements click throttling and supports default Compose indication.
 * This modifier prevents rapid multiple clicks from triggering the onClick action multiple times.
 *
 * @param interactionSource The MutableInteractionSource representing the stream of Interactions
 *   for this element. Pass null if you don't want to explicitly provide this.
 * @param indication Indication to be shown when the modifier is pressed. 
 *   Pass null for no indication.
 * @param enabled Controls whether clicks are throttled - when false, every click triggers onClick.
 * @param onClick Callback to be executed when the modifier is clicked
 *
 * Usage:
 * ```
 * Modifier.clickableThrottled(
 *     interactionSource = MutableInteractionSource(),
 *     indication = null,
 *     enabled = true,
 *     onClick = { // Your click action here }
 * )
 * ```
 */
fun Modifier.clickableThrottled(
    interactionSource: MutableInteractionSource?,
    indication:  Indication?,
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered without keys, so the throttle keeps the first value of enabled; later changes to
    // enabled have no effect on this instance.
    val clickThrottle = remember { ClickThrottle(enabled)  }

    // The clickable itself stays enabled; enabled only toggles throttling, never disables clicks.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = {
            clickThrottle.throttleClick { onClick() }
        }
    )
}
