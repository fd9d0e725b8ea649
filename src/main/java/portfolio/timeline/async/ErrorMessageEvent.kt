/*
 * UI event carrying an error message string to show the user.
 */
package portfolio.timeline.async

import app.base.UiEvent

 class ErrorMessageEvent(val message: String) : UiEvent
