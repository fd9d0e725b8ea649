/*
 * Turns each list collected from a flow into a DiscussionBooleanState event on the view model,
 * carrying true when that list is empty.
 */
package co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel

import app.quarinia.DiscussionBooleanState
import kotlinx.coroutines.flow.FlowCollector

class DiscussionListEmitter(
    private val model: QuariNiaListViewModel
): FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        model.sendEvent(DiscussionBooleanState(value.isEmpty()))
    }
}
