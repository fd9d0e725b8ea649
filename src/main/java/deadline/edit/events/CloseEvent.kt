/*
 * Data-less UI event; as an object, every dispatch shares the same single instance.
 */
package deadline.edit.events

import app.base.UiEvent

object CloseEvent : UiEvent
