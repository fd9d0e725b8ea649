/*
 * Payload-free UI event asking the screen to refresh its content.
 */
package portfolio.timeline.async

import app.base.UiEvent

class RefreshEvent : UiEvent
