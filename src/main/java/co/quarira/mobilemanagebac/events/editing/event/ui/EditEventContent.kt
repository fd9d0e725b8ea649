package co.quarira.mobilemanagebac.events.editing.event.ui

import androidx.compose.runtime.Composable
import app.editevent.ui.EditEventScreen

/**
 * Content of the edit event screen: draws [EditEventScreen] with the fragment's view model state
 * and the callbacks the fragment built.
 */
class EditEventContent(
    private val fragment: EditEventFragment,
    private val callbacks: EditEventCallbacks
) {
    @Composable
    operator fun invoke() {
        EditEventScreen.Content(fragment.viewModel.isEditMode, fragment.viewModel.uiState, callbacks)
    }
}
