/*
 * Reports, on each call, the current number of items in the view model's list.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

class ItemCountProvider(private val model: TasksRosterViewModel) : () -> Int {
    override fun invoke(): Int = model.state.itemList.size
}
