/*
 * Requests the total task quantity, with a callback that stores any index it receives as the
 * focused index.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

suspend fun updateAllTasksQuantityJob(viewModel: TasksRosterViewModel) {
    val callback: (Int) -> Unit = { index -> viewModel.focusedIndex = index }
    viewModel.getTotalTaskQuantity(setFocusedIndex = callback)
}
