/*
 * UI event asking the screen to scroll to an adapter position.
 */
package chat.emoji

import app.base.UiEvent

internal class ScrollToPositionEvent(val position: Int) : UiEvent
