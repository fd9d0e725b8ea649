package app.event2

import app.base.UiEvent

/** Sent once the event shown on the screen has been deleted on the server. */
class EventDeleted : UiEvent
