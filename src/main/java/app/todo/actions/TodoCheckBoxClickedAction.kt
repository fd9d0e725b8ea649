package app.todo.actions

import app.ui2.UserRole
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoViewModel

class TodoCheckBoxClickedAction(
    private val viewModel: TodoViewModel,
    private val checked: Boolean,
    private val todoId: Int
) {
    suspend operator fun invoke(){
        val role = viewModel.roleManager.parseRole(viewModel.role)
        val repository = viewModel.todoRepository
        val todoId = todoId.toString()

        // The first role works on year-group todos, the second only on the deadline's todos
        if (role == UserRole.TEACHER) {
            if (checked) repository.getApi()
                .completeTeacherTodo(
                    viewModel.yearGroupId,
                    viewModel.deadlineId, todoId
                )
            else repository.getApi()
                .uncompleteTeacherTodo(
                    viewModel
                        .yearGroupId, viewModel.deadlineId, todoId
                )

        } else if(role == UserRole.STUDENT){
            // The student endpoints take no year group id.
            if (checked) repository.getApi()
                .completeStudentTodo(
                    viewModel.deadlineId, todoId
                )
            else repository.getApi()
                .uncompleteStudentTodo(
                    viewModel
                        .deadlineId, todoId
                )

        }
        // This reload runs for any role, even one that matched neither branch and sent no request.
        viewModel.loadTodo(viewModel.role, viewModel.yearGroupId, viewModel.deadlineId)
    }
}
