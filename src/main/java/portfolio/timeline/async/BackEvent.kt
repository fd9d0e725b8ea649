/*
 * Payload-free UI event used to request back navigation.
 */
package portfolio.timeline.async

import app.base.UiEvent

 class BackEvent : UiEvent
