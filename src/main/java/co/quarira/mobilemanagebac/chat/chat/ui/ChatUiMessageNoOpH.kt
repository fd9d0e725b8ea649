/*
 * Singleton function object whose invoke ignores the given ChatItem.Message entirely.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageNoOpH : (ChatItem.Message) -> Unit {
    override fun invoke(it: ChatItem.Message) {}
}
