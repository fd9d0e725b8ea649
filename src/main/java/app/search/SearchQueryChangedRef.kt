/*
 * Reacts to edits of the search box: a blank query stops the running search and clears the result
 * flags, and any other query starts a new search.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.search2.requestGlobalSearchCoroutine
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

class SearchQueryChangedRef(
    private val receiver: SearchViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(query: TextFieldValue) {
        // Only text changes count; moving the cursor or selection with the same text does nothing.
        if (receiver.state.searchQueryText.annotatedString.text != query.annotatedString.text) {
            // true xor isBlank equals !isBlank, so "ab" enables the clear button and "  " disables
            // it.
            receiver.setState(receiver.state.copy(
                    searchQueryText = query,
                    clearTextButtonEnabled = true xor query.annotatedString.text.isBlank()
            ))
            
            if (query.annotatedString.text.isBlank()) {
                receiver.loaded = false
                // The running job is cancelled so that search stops once the query is blank.
                receiver.job?.cancel()
                receiver.setState(receiver.state.copy(
                        loadingState = false,
                        searchResultEmptyState = false,
                        searchActiveState = false
                ))
            } else {
                receiver.loaded = true
                receiver.scope.launch { requestGlobalSearchCoroutine(receiver) }
            }
        }
    }
}
