package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

internal class SetLoadingStateAction(private val viewModel: ChatRosterViewModel) : Function0<Unit> {
    override fun invoke() {
        val state = viewModel.getState()
        // The cast fails with ClassCastException if the view model's state is not a
        // ChatRosterUiState; only the full-screen loading flag changes.
        val currentState = state
        viewModel.setState(currentState.copy(loadingFullScreen = true))
    }
}
