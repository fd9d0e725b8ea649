package app.portfolio.editresource

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceCallBacks

/**
 * Composable for submit button with check icon.
 *
 * @param callbacks Callback handlers for actions like completing the edit.
 * @param isEnabled  Flag indicating if the submit button is enabled.
 */
@Composable
fun SubmitButtonContent(callbacks: EditPortfolioResourceCallBacks, isEnabled: Boolean) {
    // The enabled flag is passed to both the button and the icon, so taps are blocked and the icon
    // tint agrees with that state.
    IconButton(
        onClick = callbacks.onDoneClick,
        enabled = isEnabled,
        content = {
            DoneIconContent(isEnabled)
        }
    )
}
