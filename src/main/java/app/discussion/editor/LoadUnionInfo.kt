/*
 * For PA and IB discussions, looks up the union info for the current role name. It records the
 * returned id as the view model's lastPosition, which BodyClick later uses as the group id.
 */
package app.discussion.editor

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import app.events.model.EventFilter
import app.overview.data.OverviewRepositoryProvider

class LoadUnionInfo(private val viewModel: CreateEditDiscussionViewModel) {

    suspend operator fun invoke() {
        // With no role name, nothing is loaded and lastPosition keeps its previous value.
        val unionInfo = viewModel.rolesManager.getRoleName() ?: return

        if (viewModel.discussionType == EventFilter.PA || viewModel.discussionType == EventFilter.IB) {

            (viewModel.analyticsTracker2 as OverviewRepositoryProvider)
                .getInfo(unionInfo, viewModel.discussionType.value, null)
                .doOnSuccess(UnionInfoCollector(viewModel))
        }
    }

    class UnionInfoCollector(private val viewModel: CreateEditDiscussionViewModel) : suspend (OverviewInfo) -> Unit {
        override suspend operator fun invoke(it: OverviewInfo) {
            // Each successful load overwrites any earlier position.
            viewModel.lastPosition = it.id
        }
    }
}
