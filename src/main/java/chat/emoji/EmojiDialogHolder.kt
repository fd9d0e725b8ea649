/*
 * An EmojiScrollListener that keeps a reference to an EmojisDialog.
 */
package chat.emoji

import app.chat.ui.EmojiScrollListener
import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog

internal class EmojiDialogHolder(
    val emojiDialog: EmojisDialog,
) : EmojiScrollListener()
