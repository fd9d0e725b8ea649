package app.stream.editor

import app.base.UiEvent
import app.items.ListItem

/**
 * A UiEvent that carries a list of ListItem values.
 */
class ItemListAction(
    val items: List<ListItem>
) : UiEvent
