package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

internal class LoadChatRoomsErrorContinuation(private val viewModel: ChatRosterViewModel) : suspend (Throwable, String) -> Unit {
    override suspend fun invoke(error: Throwable, message: String) {
        // The error and its message are ignored; a failed load falls through to loading settings.
        viewModel.loadSettings()
    }
}
