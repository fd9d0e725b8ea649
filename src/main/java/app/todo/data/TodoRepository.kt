package app.todo.data

import androidx.lifecycle.f1_2
import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

class TodoRepository(val apiManager: ApiServiceFactory) {
    /**
     * A service is requested from the factory on every call rather than kept.
     */
    fun getApi() = apiManager.createService(TodoApi::class.java)

    suspend fun getTeacherTodos(yearGroupId: String, deadlineId: String): List<TodoEntity> {
        val response = getApi().getTeacherTodos(yearGroupId, deadlineId)
        return if (response.isSuccessful()) f1_2.s(response.body()?.items) else emptyList()
    }

    suspend fun getStudentTodos(deadlineId: String): List<TodoEntity> {
        val response = getApi().getStudentTodos(deadlineId)
        return if (response.isSuccessful()) f1_2.s(response.body()?.items) else emptyList()
    }

}
