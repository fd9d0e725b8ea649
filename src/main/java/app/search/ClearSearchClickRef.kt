/*
 * Empties the search box and disables its clear button, then launches ClearSearchJob on the view
 * model's scope.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.search2.ClearSearchJob
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

class ClearSearchClickRef(
    private val receiver: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.setState(receiver.state.copy(
                searchQueryText = TextFieldValue(""),
                clearTextButtonEnabled = false
        ))
        // The state is replaced synchronously; the job runs later on the view model's scope.
        receiver.scope.launch { ClearSearchJob(receiver)() }
    }
}
