/*
 * UI event carrying only the id of a chat room.
 */
package app.ui.events

import app.base.UiEvent

class ChatRoomEvent(val roomId: Int) : UiEvent
