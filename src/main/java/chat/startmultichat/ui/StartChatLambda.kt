package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment


class StartChatLambda(
    val fragment: StartMultiChatFragment
) : Function0<Unit> {
    /**
     * Starts chat creation unless a request is already in flight.
     */
    override fun invoke() {
        val model = fragment.viewModel
        val job = model.startChatJob
        // Ignore the click while a previous start request is still running
        val isRunning = job != null && job.isActive
        if (!isRunning) {
            model.updateState(model.state.copy(entireLoading = true))
            // The job is kept so later clicks can detect it; loading is flagged before launching.
            model.onStartChatClick()
        }
    }
}
