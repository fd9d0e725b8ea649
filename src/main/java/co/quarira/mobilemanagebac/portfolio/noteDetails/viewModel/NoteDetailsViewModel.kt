/*
 * Reads a note body and a gradient colour list from saved-state keys once, at construction, and
 * copies them into the UI state. A navigation click sends an Empty event.
 */
package co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.route.Empty

class NoteDetailsViewModel (
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<NoteDetailsUiState>(NoteDetailsUiState()) {

    val gradientList: List<Color>?

    init {
        val noteBody: String? = savedStateHandle["KEY_BODY"]
        gradientList = savedStateHandle["KEY_GRADIENT_LIST"]
        // A missing body becomes an empty string. A missing gradient list stays null rather than
        // taking the state's default empty list.
        setState(
            state.copy(
                noteBody = noteBody.orEmpty(),
                gradientList = gradientList
            )
        )
    }

    override fun initialize() {}

    fun onNavigationButtonClick() = sendEvent(Empty())
}
