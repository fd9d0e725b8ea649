/*
 * Internal event carrying ActionItemResponse dialog items for a more-actions list.
 */
package app.route

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

/**
 * The constructor list stays private, and readers reach it only through list.
 */
internal class ShowMoreActionsEvent(
    private val items: List<DialogItemEntity<ActionItemResponse>>
) : UiEvent {
    /**
     * Read-only view of the same list passed in; no copy is made.
     */
    val list: List<DialogItemEntity<ActionItemResponse>> get() = items
}
