/*
 * UI event carrying one message string; instances compare by identity.
 */
package app.route

import app.base.UiEvent

internal class ErrorMessage2(val message: String) : UiEvent
