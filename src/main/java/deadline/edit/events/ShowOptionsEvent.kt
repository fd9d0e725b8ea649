/*
 * UI event carrying attach options; the list itself may be null, which is distinct from an empty
 * list.
 */
package deadline.edit.events

import app.base.UiEvent
import app.ui.attach.AttachOption

class ShowOptionsEvent(
    val options: List<AttachOption>?
) : UiEvent
