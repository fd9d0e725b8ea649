/*
 * Suspend action that writes the given archived flag into the view model's select-all state.
 */
package roster.filters.coroutines

import co.quarira.mobilemanagebac.roster.filters.viewModel.ClassFilterRosterViewModel

class ArchivedFilterContinuation(
    private val viewModel: ClassFilterRosterViewModel,
    private val archived: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.selectAllState.value = archived
    }
}
