package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.search2.requestGlobalSearchCoroutine
import androidx.compose.ui.text.TextRange
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

class RecentSearchItemClickRef(
    private val receiver: SearchViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.setState(receiver.state.copy(
                searchQueryText = TextFieldValue(p1, TextRange(p1.count(), p1.count())),
                clearTextButtonEnabled = true
        ))
        receiver.loaded = true
        receiver.scope.launch { requestGlobalSearchCoroutine(receiver) }
    }
}
