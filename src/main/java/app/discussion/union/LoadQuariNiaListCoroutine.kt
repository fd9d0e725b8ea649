/*
 * Loads one page of QuariNia items and merges it into the view model state. On success the page
 * number goes to both the paginator and the view model; on error both loading flags are cleared
 * and a generic message is shown.
 */
package app.discussion.union

import app.discussion.model.QuariNia
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

internal class LoadQuariNiaListCoroutine(
    private val viewModel: UnionDiscussionListViewModel,
    private val page: Int,
) {
    suspend fun run() {
        // A missing role name does not stop this request; an empty string is sent instead.
        val schoolId = viewModel.rolesManager.getRoleName() ?: ""
        // An empty unionId falls back to query, which LoadUnionInfoCoroutine can fill.
        val eventId = viewModel.unionId.ifEmpty { viewModel.query }

        viewModel.discussionRepository
            .getQuariNiaList(schoolId, eventId, page)
            .doOnSuccess { (list, pageInfo) ->
                viewModel.loadedOnce = true
                pageInfo.currentPage().also {
                    viewModel.pager.paginator.currentPage = it
                    viewModel.currentPage = it
                }

                val quariNiaList = mutableListOf<QuariNia>()
                    .apply { addAll(list) }

                // Later pages are appended after the items already shown
                if (page != 1) quariNiaList.addAll(0, viewModel.state.quariNiaList)

                viewModel.state = (
                    viewModel.state.copy(
                        loading = false,
                        itemsInListLoading = false,
                        quariNiaList = quariNiaList,
                        emptyQuariNiaList = quariNiaList.isEmpty(),
                    )
                )
            }.doOnError {
                viewModel.state = viewModel.state.copy(loading = false, itemsInListLoading = false)
                viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong)))
            }
    }
}
