/*
 * Holds a note body and a nullable gradient colour list, both defaulting to empty.
 */
package co.quarira.mobilemanagebac.portfolio.noteDetails.viewModel

import androidx.compose.ui.graphics.Color
import app.base.UiState

data class NoteDetailsUiState(
    val noteBody: String = "",
    val gradientList: List<Color>? = listOf()
): UiState
