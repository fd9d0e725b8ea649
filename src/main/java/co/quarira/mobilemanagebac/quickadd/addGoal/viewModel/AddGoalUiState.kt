/*
 * Immutable add-goal form state: both dates and rteHost must be given, other fields default to
 * empty or false, and an empty error string means no error.
 */
package co.quarira.mobilemanagebac.quickadd.addGoal.viewModel

import org.threeten.bp.LocalDateTime
import app.state.ViewState

data class AddGoalUiState(
    val rteHost: String,
    val dateAdded: LocalDateTime,
    val dueDate: LocalDateTime,
    val datesError: String = "",
    val hasGuidance: Boolean = false,
    val title: String = "",
    val titleError: String = "",
    val descriptionRte: String = "",
    val loadingAndActionButtonDisabled: Boolean = false,
) : ViewState
