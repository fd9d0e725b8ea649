/*
 * A UI event that carries a list of attach options.
 */
package portfolio.editResource

import app.base.UiEvent
import app.ui.attach.AttachOption

class ListValueEvent(val items:List<AttachOption>): UiEvent
