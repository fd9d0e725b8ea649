/*
 * Singleton function object that receives a MentionHintItem and does nothing with it.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

object ChatUiMentionHintNoOp : (MentionHintItem) -> Unit {
    override fun invoke(it: MentionHintItem) {}
}
