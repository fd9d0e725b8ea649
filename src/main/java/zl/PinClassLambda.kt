/*
 * Pins one class through the repository with the "classes" argument, then emits on refreshEvents.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class PinClassLambda(
    private val viewModel: MeldaRexViewModel,
    private val classId: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.classesRepository.pin(classId, "classes")
        // This runs only after pin returns, so if pin throws, no refresh is emitted.
        viewModel.refreshEvents.emit(Unit)
    }
}
