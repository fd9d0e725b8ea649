/*
 * UI event giving a list position, an optional count and an item id.
 */
package portfolio.timeline.async

import app.base.UiEvent

class ItemPositionEvent(val position: Int, val count: Int?, val itemId: String) : UiEvent
