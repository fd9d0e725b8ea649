/*
 * Loads recent search queries and recently visited items together, then publishes them in a single
 * state update. Both requests start in the given scope before either is awaited, so they run
 * concurrently. Each result is folded into one local copy of the state, and loading is switched
 * off at the end.
 */
package app.search2

import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import globalsearch.GetRecentSearchQueriesContinuation
import globalsearch.GetRecentVisitedContinuation
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class LoadRecentSearchJob(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Started with async and not awaited here, so the second request can begin without waiting
        // for this one.
        val recentSearchQueryDeferred: Deferred<NetworkResult<Collection<String>>> = scope.async {
            executeRequest(GetRecentSearchQueriesContinuation(viewModel.repository))
        }

        val recentVisitedDeferred: Deferred<NetworkResult<List<SearchResultItem>>> = scope.async {
            executeRequest(GetRecentVisitedContinuation(viewModel.repository))
        }

        val recentSearchQueryResult = recentSearchQueryDeferred.await()
        val recentVisitedResult = recentVisitedDeferred.await()

        // The snapshot is taken after both awaits, and each onSuccess copies onto this local
        // value, so both lists land in the same update.
        var state = viewModel.currentState

        viewModel.handleResult(
            result = recentSearchQueryResult,
            onSuccess = { data ->
                state = state.copy(
                    recentSearchQueryList = data.toImmutableList(),
                )
            }
        )

        viewModel.handleResult(
            result = recentVisitedResult,
            onSuccess = { data ->
                state = state.copy(
                    recentVisitedList = data.toImmutableList(),
                )
            }
        )

        // Loading is cleared whichever path handleResult took for either result, so a failed
        // request still ends the loading state.
        viewModel.updateState(
            state.copy(
                loadingState = false,
            )
        )
    }
}
