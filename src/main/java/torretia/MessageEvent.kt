/*
 * Event carrying a message string, which may be null.
 */
package torretia

import app.base.UiEvent

internal class MessageEvent(val message: String?) : UiEvent
