/*
 * UI event carrying a nullable list of action-item dialog entries.
 */
package app.session

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemsList(val items: List<DialogItemEntity<ActionItemResponse>>?) : UiEvent
