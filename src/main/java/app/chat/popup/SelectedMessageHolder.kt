/*
 * Keeps the selected chat message, or null, in Compose state that setMessage replaces.
 */
package app.chat.popup

import androidx.compose.runtime.mutableStateOf
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

class SelectedMessageHolder {
    val messageState = mutableStateOf<ChatItem.Message?>(null)

    fun setMessage(msg: ChatItem.Message?) {
        messageState.value = msg
    }
}
