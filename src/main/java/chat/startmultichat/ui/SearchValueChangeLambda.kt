/*
 * Handles search text changes on the view model. It cancels any pending search, clears the search
 * on blank input, and otherwise stores the query and requests a refresh.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

import kotlinx.coroutines.launch


class SearchValueChangeLambda(
    val fragment: StartMultiChatFragment
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        val model = fragment.viewModel
        // Drop any search still running before handling the new query
        model.searchJob?.cancel(null)
        model.searchJob = null
        // Whitespace-only text counts as blank, so typing "  " clears the search.
        if (query.isBlank()) {
            model.clearSearch()
        } else {
            model.updateState(model.state.copy(searchText = query, loading = true))
            model.formData = model.formData.copy(searchQuery = query)
            // The job only emits on refreshRequests. Keeping it in searchJob lets the next
            // keystroke cancel it before it emits.
            model.searchJob = model.scope.launch { model.refreshRequests.emit(Unit) }
        }
    }
}
