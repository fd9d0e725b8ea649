package app.stream.editor

import app.base.UiEvent
import app.ui.attach.AttachOption

/**
 * A UiEvent that carries the attach options to offer.
 */
class ItemListAction(
    val items: List<AttachOption>
) : UiEvent
