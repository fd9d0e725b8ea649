/*
 * Builds rich-text editor input from the discussion body and emits it as a ShowData event, so the
 * full editor opens with the current text.
 */
package app.discussion.editor

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import app.route.ShowData
import app.ui2.RteManager
import rte.EditorMode

class BodyClick(private val viewModel: CreateEditDiscussionViewModel) {

    suspend operator fun invoke() {
        val body = viewModel.state.body
        // The value of lastPosition comes from LoadUnionInfo.UnionInfoCollector, so it holds the
        // id of the last successful info load.
        val positionId = viewModel.lastPosition
        val eventId = viewModel.eventId
        val ownerId = RteManager.resolveOwnerId(
            ownerId = eventId,
            unionId = viewModel.unionId,
            groupId = positionId,
            unionType = viewModel.discussionType
        )
        // Caller code: 3 when an event is set, 1 otherwise
        val caller = if (eventId != null) 3 else 1
        // The editor gets the body in FULL mode, titled with the localized body string, and with
        // the owner id resolved above.
        val editorInputData = viewModel.rteManager.buildZalnoToInputDataForDiscussion(
            body,
            EditorMode.FULL,
            viewModel.resources.getString(R.string.body),
            ownerId,
            0,
            false,
            caller
        )
        viewModel.sendEvent(ShowData(editorInputData))
    }
}
