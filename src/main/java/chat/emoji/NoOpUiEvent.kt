/*
 * A UI event that carries no data.
 */
package chat.emoji

import app.base.UiEvent

internal class NoOpUiEvent : UiEvent
