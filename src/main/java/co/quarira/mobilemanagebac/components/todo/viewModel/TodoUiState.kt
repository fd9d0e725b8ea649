package co.quarira.mobilemanagebac.components.todo.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

/**
 * Screen state for the to-do list; starts empty with completed entries hidden.
 */
data class TodoUiState(
    val todoList: List<TodoEntity> = emptyList(),
    var showCompleted: Boolean = false,
) : UiState
