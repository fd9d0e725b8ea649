package app.todo.data

import co.quarira.mobilemanagebac.components.todo.data.TodoResponse
import co.quarira.mobilemanagebac.components.todo.data.TodoResponseItem
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class UpdateTeacherTodoCoroutine(
    private val entity: TodoEntity,
    private val todoId: Int,
    private val repository: TodoRepository,
    private val yearGroupId: String,
    private val deadlineId: String,
) : suspend () -> TodoResponse {
    override suspend operator fun invoke(): TodoResponse =
        repository.getApi().updateTeacherTodo(
            yearGroupId,
            deadlineId,
            todoId.toString(),
            TodoResponseItem(
                title = entity.title,
                id = todoId,
                completed = entity.completed,
                responsibleGroup = entity.responsibleGroup
            )
        )
}
