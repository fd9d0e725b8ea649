/*
 * Saves the view model's current query to recent searches through its search repository, with the
 * request run by executeRequest.
 */
package app.search.singlecategory

import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.viewModel.SearchSingleCategoryViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import globalsearch.SaveRecentSearchesContinuation

class SearchResultItemClickSuspendFunction(
    private val viewModel: SearchSingleCategoryViewModel
) {
    suspend operator fun invoke() {
        // The query is read when invoke runs, so the text saved is whatever it holds at that
        // moment.
        executeRequest(SaveRecentSearchesContinuation(viewModel.query, viewModel.searchRepository))
    }
}
