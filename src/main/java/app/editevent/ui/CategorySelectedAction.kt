/*
 * Closes the dialog, then hands the fragment's view model a SelectCategoryUpdate for the stored
 * category through onLoadFailed.
 */
package app.editevent.ui

import app.editevent.SelectCategoryUpdate
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment

class CategorySelectedAction(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditEventFragment,
    private val category: CategoryEntity
) : Function0<Unit> {
    override fun invoke() {
        val dialog = dialog
        dialog.dismiss()
        val fragment = fragment
        // The view model is looked up at click time, so the action keeps only the fragment
        // reference.
        val viewModel = fragment.viewModel
        viewModel.onLoadFailed(
            SelectCategoryUpdate(
                viewModel,
                category
            )
        )
    }
}
