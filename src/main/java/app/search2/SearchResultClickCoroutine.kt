/*
 * Runs a SaveRecentSearchesContinuation through executeRequest with the view model's repository
 * and the search query text as read at call time.
 */
package app.search2

import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import globalsearch.SaveRecentSearchesContinuation

suspend fun searchResultClickCoroutine(viewModel: SearchViewModel) {
    val repository = viewModel.repository
    val query = viewModel.getState().searchQueryText.text
    executeRequest(SaveRecentSearchesContinuation(query, repository))
}
