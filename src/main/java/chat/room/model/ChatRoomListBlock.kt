/*
 * Groups chat rooms under a header resource, with observable Compose state for expansion.
 */
package chat.room.model

import androidx.compose.runtime.mutableStateOf

import chat2.ChatRoom

data class ChatRoomListBlock(
    val headerRes: Int,
    val chatRoomList: List<ChatRoom>,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it; each instance starts
     * expanded.
     */
    val expandedState = mutableStateOf(value = true)
}
