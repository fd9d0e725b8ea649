/*
 * Data-free UI event sent when the placeholder button cannot start a chat.
 */
package chat.roster.support

import app.base.UiEvent

object DismissPlaceholderEvent : UiEvent
