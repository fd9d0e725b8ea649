package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.search2.RequestGlobalSearchCoroutine
import app.utils.ActionListUtils
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

class RecentSearchItemClickRef(
    private val receiver: SearchViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.setState(receiver.state.copy(
                searchQueryText = TextFieldValue(p1, ActionListUtils.packTextRange(p1.count(), p1.count())),
                clearTextButtonEnabled = true
        ))
        receiver.setLoaded(true)
        receiver.getScope().launch(block = RequestGlobalSearchCoroutine(receiver))
    }
}
