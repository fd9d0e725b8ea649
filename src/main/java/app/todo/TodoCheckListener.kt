package app.todo

import android.widget.CompoundButton
import co.quarira.mobilemanagebac.components.todo.domain.TodoEntity

/**
 * Reports checkbox toggles to the adapter's listener unless the row was bound in edit mode.
 */
class TodoCheckListener(
    val isReadOnly: Boolean,
    val adapter: TodoListAdapter,
    val item: TodoEntity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(checkBox: CompoundButton, isChecked: Boolean) {
        // Only user-initiated changes are reported
        if (!isReadOnly && checkBox.isPressed) {
            adapter.listener.onStatusChanged(item.id, isChecked)
        }
    }
}
