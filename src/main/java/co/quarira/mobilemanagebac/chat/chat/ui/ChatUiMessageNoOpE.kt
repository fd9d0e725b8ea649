/*
 * Stateless singleton whose invoke takes a ChatItem.Message and has no effect.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageNoOpE : (ChatItem.Message) -> Unit {

    override fun invoke(it: ChatItem.Message) {}
}
