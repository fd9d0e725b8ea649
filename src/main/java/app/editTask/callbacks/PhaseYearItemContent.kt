/*
 * Draws one phase-year choice in a dialog as a clickable text row, marked when it equals the phase
 * year held in state. Choosing it dismisses the dialog and then applies the phase year through the
 * fragment's view model.
 */
package app.editTask.callbacks

import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import app.ui.components.TextRowClickable
import app.fragment.inject.ComposeDialogFragment
import drataRex.PhaseYearDialogAction

class PhaseYearItemContent(
    private val state: PhaseYearDialogAction,
    private val fragment: EditTaskFragment
) {

    @Composable
    operator fun invoke(
        phaseYear: PhaseYear,
        dialog: ComposeDialogFragment,
    ) {
        // The same dismiss-then-apply action is given both as the modifier's click and as the
        // row's own callback, so the two paths behave alike.
        TextRowClickable(
            Modifier.clickable(
                onClick = {
                    dialog.dismiss()
                    fragment.viewModel.applyPhaseYear(phaseYear)
                },
            ),
            phaseYear == state.phaseYear,
            phaseYear.title,
            {
                dialog.dismiss()
                fragment.viewModel.applyPhaseYear(phaseYear)
            },
        )
    }
}
