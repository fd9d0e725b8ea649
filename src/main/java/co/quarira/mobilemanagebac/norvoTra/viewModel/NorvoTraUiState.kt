/*
 * Immutable screen state of title, text and hint; withText copies it, changing only the text.
 */
package co.quarira.mobilemanagebac.norvoTra.viewModel

import app.base.UiState

data class NorvoTraUiState(
    val toolbarTitle: String = "",
    val text: String = "",
    val hint: String = "",
) : UiState {
    fun withText(newText: String): NorvoTraUiState {
        return copy(text = newText)
    }
}
