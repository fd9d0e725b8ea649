/*
 * Adapts the filter screen into a composable lambda so it can be handed where a content block is
 * expected. Each invocation renders ObvaToFilterContent from the stored callbacks and the
 * fragment's view-model state.
 */
package fragments

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel

class FilterContentLambda(val callbacks: ObvaToFilterCallbacks, val fragment: ObvaToFilterFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state is read from the fragment's view model on every invocation, so each call
        // renders whatever the view model holds at that moment rather than a captured copy.
        return ObvaToFilterContent(callbacks, fragment.viewModel.state)
    }
}
