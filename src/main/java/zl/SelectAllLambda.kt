/*
 * Stores the given selection flag in allSelected, then emits on refreshEvents.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class SelectAllLambda(
    private val viewModel: MeldaRexViewModel,
    private val selected: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The flag is set before the emit, so collectors that react to the event read the new
        // value.
        viewModel.allSelected.value = selected
        viewModel.refreshEvents.emit(Unit)
    }
}
