package co.quarira.mobilemanagebac.chat.chat.ui.items

import diffitems.DiffItem

/**
 * Partial-bind payload of a changed row: the item before and after the change.
 */
data class ChangePayload(val oldItem: DiffItem, val newItem: DiffItem)
