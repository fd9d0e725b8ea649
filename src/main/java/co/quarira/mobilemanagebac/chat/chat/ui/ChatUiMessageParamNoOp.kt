/*
 * Stateless singleton with an empty invoke, so a ChatItem.Message passed in is ignored.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageParamNoOp : (ChatItem.Message) -> Unit {
    override fun invoke(message: ChatItem.Message) {}
}
