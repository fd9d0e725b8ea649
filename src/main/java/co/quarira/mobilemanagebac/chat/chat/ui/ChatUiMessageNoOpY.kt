package co.quarira.mobilemanagebac.chat.chat.ui

/**
 * Singleton function object whose invoke ignores the given ChatItem.Message entirely.
 */
object ChatUiMessageNoOpY : (ChatItem.Message) -> Unit {
    override fun invoke(it: ChatItem.Message) {}
}
