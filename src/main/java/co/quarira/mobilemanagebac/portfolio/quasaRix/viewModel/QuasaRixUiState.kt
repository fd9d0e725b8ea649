/*
 * Immutable screen state holding the toolbar title, reflection body text and rteHost.
 */
package co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel

import app.base.UiState

data class QuasaRixUiState(
    val toolbarTitle: String = "",
    val reflectionBody: String = "",
    val rteHost: String = "",
) : UiState
