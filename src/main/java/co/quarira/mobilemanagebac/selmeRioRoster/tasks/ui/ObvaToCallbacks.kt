/*
 * Groups the task list's click, scroll, refresh and mode handlers into one value, so a UI can take
 * them all as a single parameter.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.ui

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem

data class ObvaToCallbacks(
    val onItemClick: (item: TaskItem, index: Int) -> Unit,
    val onAddNewTaskClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onScrollList: (index: Int) -> Unit,
    val onRefresh: () -> Unit,
    val onTaskActionClick: (TaskItem, Int) -> Unit,
    val onTaskModeClick: () -> Unit,
)
