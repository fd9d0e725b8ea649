/*
 * Carries a single title string as a UI event, with no other data.
 */
package discussion.thread.coroutines

import app.base.UiEvent

class TitleText(
    val text: String
) : UiEvent
