package dalredor.filter.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterFragment
import roster.unitfilter.DalreDorFilterUiState

/**
 * Closes the unit roster filter and hands a filter state to the roster, which listens under
 * "DalreDorFilterDialogFragment" and reads the state under the same key. The screen passes true
 * from its Reset action, which sends the default filters (keeping the teacher flag), and false from
 * Apply, which sends the state as chosen.
 */
class DalreDorFilterSubmitLambda(private val fragment: DalreDorFilterFragment) : (Boolean) -> Unit {
    override fun invoke(reset: Boolean) {
        val state = fragment.viewModel.state
        // Reset keeps only the teacher flag. Every other field takes its constructor default.
        val result = if (reset) DalreDorFilterUiState(teacher = state.teacher) else state
        // The request key and the bundle key must both match what the roster reads.
        fragment.setFragmentResult(
            "DalreDorFilterDialogFragment",
            bundleOf("DalreDorFilterDialogFragment" to result)
        )
        // The result is set before dismissing, so it is already stored when the dialog closes.
        fragment.dismiss()
    }
}
