/*
 * UI event carrying an optional list of dialog items, each wrapping an action item response.
 */
package app.renvotec

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemsAction(val items: List<DialogItemEntity<ActionItemResponse>>?) : UiEvent
