/*
 * Handles tab selection: picking a tab other than focusedIndex resets it to -1 and reloads paging
 * from page 1.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

class TabIndexChangeHandler(
    private val viewModel: TasksRosterViewModel
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        if (index != viewModel.focusedIndex) {
            viewModel.focusedIndex = -1
            viewModel.pagingHelper.loadPage(1)
        }
    }
}
