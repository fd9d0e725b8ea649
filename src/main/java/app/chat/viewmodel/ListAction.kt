/*
 * UI event that carries a list of attach options.
 */
package app.chat.viewmodel

import app.base.UiEvent
import app.ui.attach.AttachOption

class ListAction(val items: List<AttachOption>) : UiEvent
