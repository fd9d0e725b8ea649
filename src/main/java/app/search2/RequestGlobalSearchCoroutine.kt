/*
 * Emits Unit on the view model's channel to signal a search request.
 */
package app.search2

import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel

suspend fun requestGlobalSearchCoroutine(viewModel: SearchViewModel) {
    viewModel.channel.emit(Unit)
}
