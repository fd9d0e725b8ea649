package app.route

import app.base.UiEvent

/**
 * Event asking the screen to show an error message to the user.
 */
class ErrorMessage(val message: String) : UiEvent
