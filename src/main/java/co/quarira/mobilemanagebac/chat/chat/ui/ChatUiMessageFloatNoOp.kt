/*
 * Singleton callback that takes a ChatItem.Message and a Float and ignores both.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMessageFloatNoOp : (ChatItem.Message, Float) -> Unit {
    override fun invoke(message: ChatItem.Message, value: Float) {}
}
