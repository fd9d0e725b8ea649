/*
 * UI event carrying a URL and a flag saying whether it should open externally.
 */
package deadline.edit.events

import app.base.UiEvent

class OpenUrlEvent(
    val url: String,
    val openExternally: Boolean
) : UiEvent
