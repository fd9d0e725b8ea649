/*
 * Puts a tapped recent query into the search box, turns on the clear button and starts a global
 * search for that query on the view model's scope.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.search2.requestGlobalSearchCoroutine
import androidx.compose.ui.text.TextRange
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

class RecentSearchItemClickRef(
    private val receiver: SearchViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        // The cursor goes to the end of the text: for "math" the selection is TextRange(4, 4), a
        // collapsed range.
        receiver.setState(receiver.state.copy(
                searchQueryText = TextFieldValue(query, TextRange(query.count(), query.count())),
                clearTextButtonEnabled = true
        ))
        receiver.loaded = true
        receiver.scope.launch { requestGlobalSearchCoroutine(receiver) }
    }
}
