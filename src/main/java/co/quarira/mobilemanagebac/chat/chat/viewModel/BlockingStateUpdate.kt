/*
 * A no-argument callable that sets the view model's loading type to blocking through a state copy.
 */
package co.quarira.mobilemanagebac.chat.chat.viewModel

import popup.PaginationState

class BlockingStateUpdate(private val viewModel: ChatViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.setState {
            copy(loadingType = PaginationState.BLOCKING)
        }
    }
}
