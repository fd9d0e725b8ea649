/*
 * A singleton UiEvent that carries no data, so the object itself is the event.
 */
package app.tabs3

import app.base.UiEvent

object ChatTab : UiEvent
