package chat.roster.support

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

/**
 * Carries the loaded action dialog items as a UI event.
 */
class ActionItemsLoaded(
    val actions: List<DialogItemEntity<ActionItemResponse>>
) : UiEvent
