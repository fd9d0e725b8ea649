/*
 * UI event carrying the more dialog's items, each holding an ActionItemResponse.
 */
package app.eventscreen.coroutines

import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ShowMoreDialogEvent(
    val items: List<DialogItemEntity<ActionItemResponse>>
) : UiEvent
