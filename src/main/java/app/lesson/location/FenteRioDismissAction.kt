/*
 * Row click handler that closes the dialog host first. It then sends a SetLessonItem action for
 * the item given at construction to the fragment's view model.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

import app.fragment.inject.ComposeDialogFragment
import app.evderel.viewmodel.SetLessonItem

class FenteRioDismissAction(
    private val host: ComposeDialogFragment, private val fragment: EditEvdeRelFragment, private val item: FenteRioItem
) : (FenteRioItem) -> Unit {
    override fun invoke(item: FenteRioItem) {
        host.dismiss()
        val context = fragment.viewModel
        // Uses the constructor's item, not the invoke argument.
        context.dismissPicker(SetLessonItem(context, this.item))
    }
}
