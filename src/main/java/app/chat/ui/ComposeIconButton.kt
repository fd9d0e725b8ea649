/*
 * Draws a Material icon button whose click first clears focus and then runs the caller's action,
 * with the icon drawn by ComposeIconContent from the two resource ids.
 */
package app.chat.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Icon button that clears focus before calling [onClick].
 */
class ComposeIconButton(
    private val onClick: () -> Unit,
    private val iconRes: Int,
    private val contentDescRes: Int,
) {
    @Composable
    operator fun invoke() {
        // Read here because composition locals are only readable during composition; the manager
        // is then captured by the click wrapper.
        val focusManager = LocalFocusManager.current
        IconButton(
            modifier = Modifier,
            onClick = DismissThenInvoke(focusManager, onClick),
        ) {
            ComposeIconContent(iconRes, contentDescRes)()
        }
    }
}
