/*
 * UI event carrying the created chat room; the fragment reads its roomId.
 */
package co.quarira.mobilemanagebac.chat.startMultiChat.viewModel

import app.base.UiEvent
import chat2.ChatRoom

data class NewMultiChatCreatedEvent(val chatRoom: ChatRoom) : UiEvent
