/*
 * Carries the newly created chat room from the view model to the fragment.
 */
package co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel

import app.base.UiEvent
import chat2.ChatRoom

data class NewPersonalChatCreatedEvent(val chatRoom: ChatRoom) : UiEvent
