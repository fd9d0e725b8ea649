/*
 * UI event that takes a nullable ArrayList but exposes it only as a read-only List property.
 */
package app.renvotec

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemsListAction(items: ArrayList<DialogItemEntity<ActionItemResponse>>?) : UiEvent {
    val items: List<DialogItemEntity<ActionItemResponse>>? = items
}
