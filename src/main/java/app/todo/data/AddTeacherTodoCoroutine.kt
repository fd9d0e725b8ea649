package app.todo.data

import co.quarira.mobilemanagebac.components.todo.data.TodoResponse
import co.quarira.mobilemanagebac.components.todo.data.TodoResponseItem
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class AddTeacherTodoCoroutine(
    private val entity: TodoEntity,
    private val repository: TodoRepository,
    private val yearGroupId: String,
    private val deadlineId: String,
) : suspend () -> TodoResponse {
    /**
     * id is null because the server assigns it on creation; the other fields are copied from the
     * entity.
     */
    override suspend operator fun invoke(): TodoResponse =
        repository.getApi().addTeacherTodo(
            yearGroupId,
            deadlineId,
            TodoResponseItem(
                title = entity.title,
                id = null,
                completed = entity.completed,
                responsibleGroup = entity.responsibleGroup
            )
        )
}
