package app.todo.actions

import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel

class TodoDeleteAction(
    private val viewModel: TodoViewModel,
    private val todo: TodoEntity
) {
    suspend operator fun invoke(){
        val repository = viewModel.todoRepository
        repository.getApi().deleteTeacherTodo(
            viewModel.yearGroupId, viewModel.deadlineId, todo.id.toString()
        )
        // Refreshes the list once the delete call returns.
        viewModel.loadTodo(viewModel.role, viewModel.yearGroupId, viewModel.deadlineId)
    }


}
