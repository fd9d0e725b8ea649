/*
 * Handles a category pick by closing the dialog first and then passing a SelectCategoryUpdate,
 * built from the fragment's view model and the chosen category, to that view model's onLoadFailed.
 */
package app.editevent.ui

import app.editevent.SelectCategoryUpdate
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment

class CategoryPickAction(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditEventFragment,
    private val category: CategoryEntity
) : Function0<Unit> {
    override fun invoke() {
        val dialog = dialog
        dialog.dismiss()
        val fragment = fragment
        // The view model is read from the fragment when invoked, not when the action is built.
        val viewModel = fragment.viewModel
        viewModel.onLoadFailed(
            SelectCategoryUpdate(
                viewModel,
                category
            )
        )
    }
}
