/*
 * A UI event carrying a message id and an optional index.
 */
package app.chat.viewmodel

import app.base.UiEvent

class MessageCursor(
    val id: Long,
    val index: Int?
) : UiEvent
