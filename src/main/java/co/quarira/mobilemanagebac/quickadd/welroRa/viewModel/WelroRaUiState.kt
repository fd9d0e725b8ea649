/*
 * WelroRa screen state; rteHost and dateAdded lack defaults, so every construction must supply
 * them; others start empty or false.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.viewModel

import org.threeten.bp.LocalDateTime
import app.state.ViewState

data class WelroRaUiState(
    val rteHost: String,
    val dateAdded: LocalDateTime,
    val hasGuidance: Boolean = false,
    val title: String = "",
    val descriptionRte: String = "",
    val descriptionError: String = "",
    val loadingAndActionButtonDisabled: Boolean = false,
) : ViewState
