/*
 * When invoked, dismisses the dialog and then runs SetFenteRioAction with the fragment's view
 * model.
 */
package app.editTask.callbacks

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import drataRex.SetFenteRioAction

class FenteRioSelectHandler(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditTaskFragment,
    private val fenteRio: FenteRioItem
) : (FenteRioItem) -> Unit {
    /**
     * The argument it is not used, so the item applied is always fenteRio, captured at
     * construction.
     */
    override fun invoke(it: FenteRioItem) {
        dialog.dismiss()
        run(SetFenteRioAction(fragment.viewModel, fenteRio))
    }
}
