package app.todo

import app.todo.ordering.TodoComparator
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.todo.ui.TodoView
import co.quarira.mobilemanagebac.components.todo.viewModel.TodoUiState

internal suspend fun observeTodoState(state: TodoUiState, view: TodoView) {
    with(view) {
        // Visibility follows the unfiltered list, so the list stays visible even when hiding
        // completed items leaves nothing to show.
        val withoutCompleted = state.todoList.isEmpty()

        binding.recyclerView.setVisible(withoutCompleted.not())
        val filteredList = when (state.showCompleted) {
            true -> state.todoList
            else -> state.todoList.filterNot { it.completed }
        }
        (binding.recyclerView.adapter as? TodoListAdapter)?.apply {
            submitList(filteredList.sortedWith(TodoComparator()))
        }
        view.setTitle(state.todoList)

        // The toggle appears only when at least one item is completed.
        binding.tvShowCompleted.setVisible(state.todoList.any { it.completed })
        binding.tvShowCompleted.text = when {
            state.showCompleted -> context.getString(R.string.hide_completed_goals)
            else -> context.getString(R.string.show_completed_goals)
        }
    }
}
