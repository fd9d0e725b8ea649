/*
 * Bridges the dialog fragment to the Compose sheet, passing its view model's term list and chosen
 * term with the given callbacks.
 */
package talnovio.ui

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioCallBacks
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment

import androidx.compose.runtime.Composable

// Renders TalnoVioSheet from the fragment's current view model state.
class TalnoVioContentLambda(
    private val fragment: TalnoVioDialogFragment,
    private val callBacks: TalnoVioCallBacks
) {
    /**
     * Must be called from a composable context.
     */
    @Composable
    operator fun invoke() {
        TalnoVioSheet(
            fragment.viewModel.state.termList,
            fragment.viewModel.state.chosenTerm,
            callBacks
        )
    }
}
