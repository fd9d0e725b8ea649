/*
 * On an emoji click, adds the emoji's id to the recent set and saves that set to shared
 * preferences. It then sends an EmojiSelection event with the view model's message id and the
 * emoji.
 */
package chat.emoji

import app.ui2.ResultCallback
import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog
import co.quarira.mobilemanagebac.chat.emoji.EmojisItem

internal class EmojiSelectionListener(
    private val dialog: EmojisDialog,
) : ResultCallback<EmojisItem.Emoji> {
    override fun onResult(value: EmojisItem.Emoji) = with(dialog.viewModel) {
        // Copying into a mutable set keeps ids unique, so an emoji that is already recent leaves
        // the set unchanged.
        val updatedEmojis = recentEmojiIds.toMutableSet().apply {
            add(value.id)
        }
        mbSharedPreferences.putStringSet("recent_emoji_ids", updatedEmojis)
        sendEvent(EmojiSelection(messageId, value))
    }
}
