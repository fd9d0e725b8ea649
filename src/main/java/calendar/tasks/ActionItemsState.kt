/*
 * UI event carrying action items, each wrapped as a dialog item entity.
 */
package calendar.tasks

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemsState(val items: List<DialogItemEntity<ActionItemResponse>>) : UiEvent
