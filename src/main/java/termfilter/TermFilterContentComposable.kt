/*
 * Supplies the term filter screen as a composable lambda; the fragment's view model state is read
 * when that lambda composes, not when invoke is called, so each composition sees the current list
 * and chosen term.
 */
package termfilter

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterCallBacks
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterDialogFragment

class TermFilterContentComposable(
    private val fragment: TermFilterDialogFragment,
    private val callBacks: TermFilterCallBacks
) : () -> @Composable () -> Unit {
    override fun invoke(): @Composable () -> Unit = {
        TermFilterList(
            termList = fragment.viewModel.state.termList,
            selectedItem = fragment.viewModel.state.chosenTerm,
            callBacks = callBacks)
    }
}
