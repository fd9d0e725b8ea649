/*
 * Stores the archived flag in myArchived, then emits on refreshEvents.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class UpdateMyArchivedLambda(
    private val viewModel: MeldaRexViewModel,
    private val archived: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The value is set before the emit, so listeners that reload on the event see the new
        // flag.
        viewModel.myArchived.value = archived
        viewModel.refreshEvents.emit(Unit)
    }
}
