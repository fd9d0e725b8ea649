/*
 * Data-less UI event; unlike the object events, each construction yields a distinct instance.
 */
package deadline.edit.events

import app.base.UiEvent

class DismissEvent : UiEvent
