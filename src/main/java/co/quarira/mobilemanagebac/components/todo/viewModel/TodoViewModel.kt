package co.quarira.mobilemanagebac.components.todo.viewModel

import app.base.StateViewModel
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import menu.repository.IconsRepository
import app.ui2.UserRole
import app.ui2.UserRoleResolver
import app.todo.data.TodoRepository

class TodoViewModel(
    internal val iconsRepository: IconsRepository,
    internal val todoRepository: TodoRepository,
    internal val roleManager: UserRoleResolver
) : StateViewModel<TodoUiState>(TodoUiState()) {

    internal var role: String = ""
    internal var yearGroupId: String = ""
    internal var deadlineId: String = ""

    override fun initialize() {}

    fun loadTodo(role: String, yearGroupId: String, deadlineId: String) {
        this.role = role
        this.yearGroupId = yearGroupId
        this.deadlineId = deadlineId
        launchTask {
            val userRole: UserRole? = roleManager.parseRole(role)
            // A role that parses to null or to anything other than teacher or student yields an
            // empty list; teachers query by year group and deadline, students by deadline only.
            val listTodo: List<TodoEntity> = when (userRole) {
                UserRole.TEACHER -> todoRepository.getTeacherTodos(yearGroupId, deadlineId)
                UserRole.STUDENT -> todoRepository.getStudentTodos(deadlineId)
                else -> arrayListOf()
            }
            setState(getState().copy(todoList = listTodo as ArrayList<TodoEntity>))
        }
    }

    // Drops entries without an id and clears the selection of the remaining ones
    fun filterTodoList() {
        val listTodo = getState().todoList
            .map { todo ->
                val edited = todo.takeIf { it.id != null }
                // Example: [A with an id and editing, B with a null id, C with an id] becomes [A
                // with editMode false, C], because B maps to null and filterNotNull removes it.
                if (edited != null && edited.editMode) edited.copy(editMode = false) else edited
            }
            .filterNotNull()
        setState(getState().copy(todoList = listTodo))
    }
}
