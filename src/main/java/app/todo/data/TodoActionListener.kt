package app.todo.data

import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse

interface TodoActionListener {
    fun onStatusChanged(markerId: Int?, isCompleted: Boolean)
    fun onActionsAssigned(task: TodoEntity, actions: List<ActionItemResponse>)
    fun onDeadlineChanged(task: TodoEntity, submissionId: Int?)
    fun onVisibilityChanged(task: TodoEntity, visibility: TodoVisibility)
    fun onDismissed()
}
