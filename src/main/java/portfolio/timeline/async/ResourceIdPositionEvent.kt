/*
 * UI event pairing a resource id with an optional list position.
 */
package portfolio.timeline.async

import app.base.UiEvent

class ResourceIdPositionEvent(val resourceId: String, val position: Int?) : UiEvent
