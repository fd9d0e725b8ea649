package co.quarira.mobilemanagebac.components.todo.domain

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import app.todo.data.TodoVisibility

data class TodoEntity(
    val responsibleGroup: String? = null,
    var responsibleGroupEnum: TodoVisibility? = null,
    val id: Int? = null,
    val position: Int? = null,
    val completed: Boolean = false,
    val completedAt: String? = null,
    var title: String? = null,
    val actions: List<ActionItemResponse?>? = null,
    var editMode: Boolean = false
) {
    /**
     * Resets editMode in place and returns Unit.
     */
    fun clearEditMode(): Unit = let { editMode = false }
}
