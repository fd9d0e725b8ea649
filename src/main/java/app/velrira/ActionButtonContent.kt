/*
 * Composable top-bar action that draws a check-mark icon button. The icon's tint follows whether
 * the done button is enabled. Clicking it runs DismissAction, which clears focus and then reports
 * done to the callbacks.
 */
package app.velrira

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.stream.editor.VelriRaResourceUiState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks

class ActionButtonContent(
    val state: VelriRaResourceUiState,
    val state2: androidx.compose.ui.focus.FocusManager,
    val callbacks: VelriRaResourceCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both colours come from the theme's composition local, so they follow the active theme.
        val tint = if (state.doneButtonEnabled) LocalThemeColors.current.actionEnabled
                   else LocalThemeColors.current.actionDisabled
        IconButton(onClick = DismissAction(state2, callbacks), content = { CheckIcon(tint)() })
    }
}
