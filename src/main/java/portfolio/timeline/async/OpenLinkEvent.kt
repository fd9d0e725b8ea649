/*
 * UI event asking the screen to open the given URL string.
 */
package portfolio.timeline.async

import app.base.UiEvent

class OpenLinkEvent(val url: String) : UiEvent
