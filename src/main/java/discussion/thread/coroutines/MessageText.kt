/*
 * Carries a single message string as a UI event, with no other data.
 */
package discussion.thread.coroutines

import app.base.UiEvent

class MessageText(
    val text: String
) : UiEvent
