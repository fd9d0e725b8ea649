package app.todo.actions

import app.route.ErrorMessage2
import app.todo.data.AddTeacherTodoCoroutine
import app.todo.data.UpdateTeacherTodoCoroutine
import app.util.extension.headersToString
import co.quarira.mobilemanagebac.components.todo.data.TodoResponse
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

class TodoSaveAction(
    private val todoId: Int?,
    private val viewModel: TodoViewModel,
    private val todo: TodoEntity
) {

    suspend operator fun invoke(): NetworkResult<TodoResponse> {
        val repository = viewModel.todoRepository
        return (if (todoId != null)
            executeRequest(
                UpdateTeacherTodoCoroutine(
                    todo, todoId, repository, viewModel.yearGroupId, viewModel.deadlineId
                )
            )
        else executeRequest(
            AddTeacherTodoCoroutine(
                todo, repository, viewModel.yearGroupId, viewModel.deadlineId
            )
        )).doOnSuccess {
            // Only a successful save reloads the list; the result is still returned to the caller
            // either way.
            viewModel.loadTodo(viewModel.role, viewModel.yearGroupId, viewModel.deadlineId)
        }.doOnValidation { _, errors ->
            val errorMessage = errors.headersToString()
            // Validation errors are flattened into one string and shown as a UI event, and the
            // list is not reloaded.
            viewModel.sendEvent(
                ErrorMessage2(
                    errorMessage
                )
            )
        }
    }
}
