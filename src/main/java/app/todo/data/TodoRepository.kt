package app.todo.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.components.todo.data.TodoResponseItem
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class TodoRepository(val apiManager: ApiServiceFactory) {
    /**
     * A service is requested from the factory on every call rather than kept.
     */
    fun getApi() = apiManager.createService(TodoApi::class.java)

    suspend fun getTeacherTodos(yearGroupId: String, deadlineId: String): List<TodoEntity> {
        val response = getApi().getTeacherTodos(yearGroupId, deadlineId)
        return if (response.isSuccessful()) toTodoEntities(response.body()?.items) else emptyList()
    }

    suspend fun getStudentTodos(deadlineId: String): List<TodoEntity> {
        val response = getApi().getStudentTodos(deadlineId)
        return if (response.isSuccessful()) toTodoEntities(response.body()?.items) else emptyList()
    }

    /**
     * Null entries are skipped; a missing completed flag counts as false.
     */
    private fun toTodoEntities(items: List<TodoResponseItem?>?): List<TodoEntity> =
        items.orEmpty().filterNotNull().map { item ->
            TodoEntity(
                responsibleGroup = item.responsibleGroup,
                responsibleGroupEnum = TodoVisibility.values().firstOrNull { it.apiValue == item.responsibleGroup },
                id = item.id,
                position = item.position,
                completed = item.completed ?: false,
                completedAt = item.completedAt,
                title = item.title,
                actions = item.actions
            )
        }
}
