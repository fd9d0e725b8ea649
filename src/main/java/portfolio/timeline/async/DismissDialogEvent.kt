/*
 * Payload-free UI event asking the current dialog to close.
 */
package portfolio.timeline.async

import app.base.UiEvent

class DismissDialogEvent : UiEvent
