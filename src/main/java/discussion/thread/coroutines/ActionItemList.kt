/*
 * Carries a list of dialog items, each wrapping an action-item response, as a UI event.
 */
package discussion.thread.coroutines

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemList(
    val items: List<DialogItemEntity<ActionItemResponse>>
) : UiEvent
