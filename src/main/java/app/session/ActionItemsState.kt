/*
 * UI event pairing a nullable list of action-item dialog entries with a nullable discussion
 * filter.
 */
package app.session

import app.base.UiEvent
import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ActionItemsState(val items: List<DialogItemEntity<ActionItemResponse>>?, val filter: Discussion?) : UiEvent
