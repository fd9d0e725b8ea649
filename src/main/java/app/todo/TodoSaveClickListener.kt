package app.todo

import android.view.View
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity
import app.ui.binding.TodoItemBinding

class TodoSaveClickListener(
    val binding: TodoItemBinding,
    val item: TodoEntity,
    val adapter: TodoListAdapter
) : View.OnClickListener {
    /**
     * Builds a new entity from the current widget state rather than from item, so unsaved edits
     * and the checkbox state are what gets sent.
     */
    override fun onClick(v: View?) {
        binding.apply {
            adapter.listener.onDeadlineChanged(
                task = TodoEntity(
                    responsibleGroup = item.responsibleGroupEnum?.apiValue,
                    completed = checkBox.isChecked,
                    title = etTitle.text.toString(),
                ),
                submissionId = item.id
            )
        }
    }
}
