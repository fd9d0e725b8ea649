package timelineevents

import app.base.UiEvent

/**
 * Asks the screen to open the reflection editor for the reflection of a loggable; programId is
 * the student whose portfolio is shown, or null for the user's own.
 */
class ReflectionEditEvent(val eventId: Int, val reflectionId: Int, val programId: Int?) : UiEvent
