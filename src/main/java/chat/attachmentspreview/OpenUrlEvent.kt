/*
 * UI event to open a URL, with an optional title.
 */
package chat.attachmentspreview

import app.base.UiEvent

class OpenUrlEvent(val url: String, val title: String?) : UiEvent
