/*
 * Sends a leave request for one class to one of two view-model methods, chosen by the current
 * isLoading value.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class LeaveClassLambda(
    private val viewModel: MeldaRexViewModel,
    private val classId: Int,
    private val position: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // When isLoading is true, the list position goes along with the class id; otherwise only
        // the id is passed.
        if (viewModel.isLoading.value) {
            viewModel.performLeaveActionOnAllClassesTab(classId, position)
        } else {
            viewModel.performLeaveActionOnMyClassesTab(classId)
        }
    }
}
