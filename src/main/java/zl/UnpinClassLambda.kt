/*
 * Unpins one class through the repository with the "classes" argument, then emits on
 * refreshEvents.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class UnpinClassLambda(
    private val viewModel: MeldaRexViewModel,
    private val classId: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.classesRepository.unpin(classId, "classes")
        // This runs only after unpin returns, so if unpin throws, no refresh is emitted.
        viewModel.refreshEvents.emit(Unit)
    }
}
