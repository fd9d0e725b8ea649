/*
 * Closes the filter dialog and reports the outcome through the fragment result API. A reset yields
 * null, otherwise the view model's chosen term.
 */
package fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel

class FilterDismissLambda(val fragment: ObvaToFilterFragment) : Function1<Boolean, Unit> {
    override fun invoke(isReset: Boolean) {
        // A reset ignores any selection, so a listener that receives null should treat it as
        // clearing the filter.
        val term = if (isReset) null else fragment.viewModel.state
            .chosenTerm
        // The same string serves as both the result key and the bundle key, so a listener must use
        // it for both lookups.
        fragment.setFragmentResult(
            "ObvaToFilterDialogFragment",
            bundleOf("ObvaToFilterDialogFragment" to term)
        )
        // The result is set before dismissing, so it is already queued when the fragment goes
        // away.
        fragment.dismiss()
    }
}
