/*
 * Function object that passes its stored mention hint to callbacks.onMentionHintClick each time it
 * is invoked.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.MentionHintItem

class MentionHintClick(
    private val callbacks: ChatCallbacks,
    private val item: MentionHintItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onMentionHintClick(item)
    }
}
