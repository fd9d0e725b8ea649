/*
 * Maps a list index to a fixed integer per ChatItem kind; for example, a Message at that index
 * gives 4.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

internal class ChatItemTypeMapper(
    private val items: List<ChatItem>
) : (Int) -> Int {
    override fun invoke(i: Int): Int = when (items[i]) {
        is ChatItem.DateAsRes -> 1
        is ChatItem.DateAsText -> 2
        is ChatItem.Message -> 4
        ChatItem.Placeholder -> 3
    }
}
