package chat.emoji

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.emoji.EmojisItem

/**
 * The emoji picked for a message: emojiId is the id of the message the reaction is for.
 */
internal class EmojiSelection(val emojiId: Long, val emoji: EmojisItem.Emoji) : UiEvent
