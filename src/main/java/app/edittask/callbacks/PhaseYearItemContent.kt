package app.editTask.callbacks

import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import kotlin.jvm.functions.Function4
import app.ui.components.TextRowClickable
import app.fragment.inject.ComposeDialogFragment
import y0.Composer
import drataRex.PhaseYearDialogAction

/**
 * Draws one phase year option in a dialog and marks it selected when it equals the current state's
 * phase year.
 */
class PhaseYearItemContent(
    private val state: PhaseYearDialogAction,
    private val fragment: EditTaskFragment
) : Function4<PhaseYear, ComposeDialogFragment, Composer, Int, Unit> {

    override fun invoke(
        phaseYear: PhaseYear,
        dialog: ComposeDialogFragment,
        composer: Composer,
        changed: Int
    ) {
        TextRowClickable(
            com.google.gson.internal.i_2.l(
                Modifier,
                false,
                false,
                {
                    // Closes the dialog before telling the view model, so the choice takes effect
                    // once the dialog is gone.
                    dialog.dismiss()
                    fragment.viewModel.onPhaseYearSelected(phaseYear)
                },
                7
            ),
            phaseYear == state.phaseYear,
            phaseYear.title,
            {
                dialog.dismiss()
                fragment.viewModel.onPhaseYearSelected(phaseYear)
            },
            composer,
            0,
            0
        )
    }
}
