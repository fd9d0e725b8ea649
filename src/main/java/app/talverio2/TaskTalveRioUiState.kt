package app.talverio2

import app.base.UiState
import co.quarira.mobilemanagebac.components.assessment.data.TalveRioEntity

/**
 * State of the task-specific grade scale sheet: the editable score/mark rows, and whether the
 * user has submitted them.
 */
data class TaskTalveRioUiState(
    val itemList: List<TalveRioEntity> = emptyList(),
    val wasChanged: Boolean = false,
) : UiState
