/*
 * UI event with a visibility flag that defaults to true when constructed without an argument.
 */
package deadline.edit.events

import app.base.UiEvent

class VisibilityEvent(
    val visible: Boolean = true
) : UiEvent
