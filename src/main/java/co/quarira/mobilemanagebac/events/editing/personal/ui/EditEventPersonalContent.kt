package co.quarira.mobilemanagebac.events.editing.personal.ui

import androidx.compose.runtime.Composable
import events.editing.compose.PersonalEventScreen

/**
 * Reads the edit mode and uiState from the fragment's view model on each recomposition and passes the
 * callbacks through unchanged.
 */
@Composable
internal fun EditEventPersonalContent(
    fragment: EditEventPersonalFragment,
    callbacks: EditEventPersonalCallbacks,
) {
    val vm = fragment.viewModel
    PersonalEventScreen(
        editMode = vm.isEditConfig,
        uiState = vm.uiState,
        callbacks = callbacks,
    )
}
