/*
 * Passes a tapped reaction to onMessageReactionClick, along with the message item captured at
 * construction.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

class ReactionClick(
    private val chatCallbacks: ChatCallbacks,
    private val item: ChatItem
) : Function1<ChatItem.Message.Reaction, Unit> {
    override fun invoke(reaction: ChatItem.Message.Reaction) {
        chatCallbacks.onMessageReactionClick.invoke(this.item, reaction)
        return
    }
}
