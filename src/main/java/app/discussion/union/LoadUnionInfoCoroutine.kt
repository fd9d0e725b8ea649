/*
 * Fetches the union's info for the current role and stores its name, or an empty string if it has
 * none. A missing role name skips the request entirely.
 */
package app.discussion.union

import app.overview.data.OverviewRepositoryProvider
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

internal class LoadUnionInfoCoroutine(
    private val viewModel: UnionDiscussionListViewModel,
) {
    suspend fun run() {
        // Without a union id, neither unionName nor searchText is touched.
        val schoolId = viewModel.rolesManager.getRoleName() ?: return

        viewModel.overviewRepositoryProvider.getInfo(
            subdomain = schoolId,
            role = viewModel.tenantConfig.value,
            id = viewModel.unionId,
        ).also {
            it.doOnSuccess {
                viewModel.unionName = it.name ?: ""
                // query is overwritten only when unionId is empty, so with a union id set, query
                // keeps its value.
                if (viewModel.unionId.isEmpty()) viewModel.query = it.id?.toString() ?: ""
            }

            it.doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage2(message))
                }
            }
        }
    }
}
