/*
 * Payload-free UI event asking the screen to show a progress indicator.
 */
package portfolio.timeline.async

import app.base.UiEvent

class ShowProgressEvent() : UiEvent
