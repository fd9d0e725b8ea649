/*
 * A click handler that closes the dialog and then runs SetFenteRioAction for the item captured
 * when the handler was built.
 */
package app.editTask.callbacks

import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import drataRex.SetFenteRioAction

class FenteRioDismissHandler(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditTaskFragment,
    private val fenteRio: FenteRioItem
) : (FenteRioItem) -> Unit {
    /**
     * The clicked item passed in as it is ignored, and fenteRio from the constructor is the one
     * set.
     */
    override fun invoke(it: FenteRioItem) {
        dialog.dismiss()
        run(SetFenteRioAction(fragment.viewModel, fenteRio))
    }
}
