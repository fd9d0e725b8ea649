/*
 * Shows a validation message in the theme's accent colour. When a ScrollState is given, it also
 * scrolls so that the message sits near the top of the root. Nothing is drawn or scrolled when the
 * text is empty.
 */
package app.ui.components

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.ui.theme.LocalThemeColors

@Composable
fun ValidationError(text: String, offset: ScrollState?) {
    if (text.isNotEmpty()) {
        val targetOffset = remember { mutableStateOf(0) }
        // The effect is keyed on text, so each new message starts the scroll again.
        LaunchedEffect(text) {
            launch {
                // scroll towards the measured position of the error unless a scroll is already running
                if (offset != null && !offset.isScrollInProgress) {
                    offset.animateScrollBy((targetOffset.value - offset.value).toFloat(), SpringSpec())
                }
            }
        }
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .onGloballyPositioned {
                    val scrollYOffset = offset?.value ?: 0
                    // Stores the scroll position that would put the text 500 px below the root's
                    // top. For example, with the scroll at 200 and the text at y 900, the target
                    // is 600, so the effect scrolls by 400.
                    targetOffset.value = (scrollYOffset + it.localToRoot(Offset.Zero).y - 500).toInt()
                },
            color = LocalThemeColors.current.accent,
        )
    }
}
