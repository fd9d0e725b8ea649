/*
 * Replaces one row of the roster's task list with a freshly loaded task when it differs from the
 * shown copy, then clears the view model's selection fields.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

class CheckForEditingSuspendLambda(private val data: TasksRosterViewModel, private val index: Int) : suspend (TaskItem) -> Unit {

    override suspend fun invoke(task: TaskItem) {
        // The shown copy is found by matching its id against selectedIndex; if none matches, item
        // is null and each field is compared with null, so a task with a non-null name counts as
        // changed.
        val item = data.getState().itemList.firstOrNull { it.id == data.selectedIndex }
        // The row is only replaced when the reloaded task differs from the one shown
        val changed = !(task.name == item?.name && task.hidden == item?.hidden &&
            task.createdAt == item?.createdAt && task.uploadable_name == item?.uploadable_name &&
            task.cohort_name == item?.cohort_name)
        if (changed) {
            val updated = mutableListOf<TaskItem>()
            updated.addAll(data.getState().itemList)
            // Removing and adding at the same index keeps the list size and the row position; an
            // index outside 0 until size makes removeAt throw.
            updated.removeAt(index)
            updated.add(index, task)
            data.setState(data.getState().copy(itemList = updated))
        }
        // The selection fields are cleared whether or not the row was replaced.
        data.selectedTask = null
        data.removalIndex = null
        data.selectedIndex = null
    }
}
