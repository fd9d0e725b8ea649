/*
 * UI event carrying a single chat message item from the chat UI.
 */
package app.chat.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem

class MessageItemAction(val message: ChatItem.Message) : UiEvent
