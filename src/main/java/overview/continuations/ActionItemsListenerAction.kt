/*
 * Collects the view model's available action items. On each emission it decides whether the
 * start-chat option is on, then pushes that flag and the join eligibility into the view model's
 * state flows.
 */
package overview.continuations

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel
import kotlinx.coroutines.flow.FlowCollector

class ActionItemsListenerAction(
    private val viewModel: OverviewViewModel
): suspend ()->Unit {
    override suspend operator fun invoke(){
        viewModel.availableActions.collect(
            ActionItemsCollector(viewModel)
        )
    }

    class ActionItemsCollector(
        private val viewModel: OverviewViewModel
    ): FlowCollector<GeneralResult<List<ActionItemResponse>>> {
        override suspend fun emit(value: GeneralResult<List<ActionItemResponse>>) {

            // Find the start chat action item
            val items = value.data ?: emptyList()
            // Only an item whose id is exactly start_chat counts. Null list entries never match
            // because of the safe call.
            val chatItem = items.find { it?.id == "start_chat" }
            // Start chat is shown unless this union is in the disabled set
            val showChatOn = if(chatItem != null){
                // Key example: unionId 42 and union classes give 42classes, and a null unionId
                // contributes nothing.
                val uuid = ((viewModel.unionId ?: "") + viewModel.union)
                viewModel.chatManager.preferences.getStringSet("DISABLE_UNION_START_CHAT")?.contains(uuid)?.not() ?: true
            } else {
                false
            }
            viewModel.loadingFlow.value = showChatOn
            viewModel.progressFlow.value = viewModel.canJoin()
        }
    }
}
