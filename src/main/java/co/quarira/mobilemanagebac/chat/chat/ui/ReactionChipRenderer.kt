/*
 * Calls ReactionChip again with the stored reaction and handler. It sets the low bit of the stored
 * changed flags and passes them through updateChangedFlags, ignoring the flags given to invoke.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ReactionChipRenderer(
    private val reaction: ChatItem.Message.Reaction,
    private val onReaction: (reaction: ChatItem.Message.Reaction) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ReactionChip(reaction, onReaction, composer, updateChangedFlags(changed or 0b1))
    }
}
