/*
 * Drives a single text-editing screen: arguments from the saved state seed the UI state, each edit
 * replaces only the text through withText, and the done and back buttons emit events rather than
 * changing state.
 */
package co.quarira.mobilemanagebac.norvoTra.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import app.editing.text.TextValue
import app.route.Empty
import app.ui2.ResourceHelper

class NorvoTraViewModel(
    resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<NorvoTraUiState>(NorvoTraUiState()) {

    override fun initialize() {}

    fun onTextChanged(text: String) = setState(state.withText(text))

    /** Hands the edited text to the fragment, which returns it to the caller. */
    fun onDoneClick() = sendEvent(TextValue(state.text))

    fun onNavigationButtonClick() = sendEvent(Empty())

    init {
        val text: String? = savedStateHandle.get("KEY_TEXT")
        val title = savedStateHandle.get<String>("KEY_TITLE")
        val hint = savedStateHandle.get<String>("KEY_HINT")

        // Missing arguments fall back to an empty title and text, and to the text_dots string
        // resource for the hint.
        setState(
            NorvoTraUiState(
                toolbarTitle = title ?: "",
                text = text ?: "",
                hint = hint ?: resourceManager.getString(R.string.text_dots),
            )
        )
    }
}
