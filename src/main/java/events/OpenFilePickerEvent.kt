package events

import app.base.UiEvent

/**
 * Asks the screen to open the file and photo picker for a coursework submission.
 */
object OpenFilePickerEvent : UiEvent
