package personalevent

import app.base.UiEvent

/**
 * Sent when the personal event form is left, with or without saving; the screen then navigates up.
 */
object Terminated : UiEvent
