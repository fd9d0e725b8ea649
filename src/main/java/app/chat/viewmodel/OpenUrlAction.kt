/*
 * UI event carrying a URL string as its only field.
 */
package app.chat.viewmodel

import app.base.UiEvent

class OpenUrlAction(val url: String) : UiEvent
