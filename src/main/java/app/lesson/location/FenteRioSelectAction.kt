/*
 * Click handler for the selectable item that dismisses the dialog session first. It then sends
 * SetLessonItem with the item given at construction to the fragment's view model.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

import app.fragment.inject.ComposeDialogFragment
import app.evderel.viewmodel.SetLessonItem

class FenteRioSelectAction(
    private val session: ComposeDialogFragment, private val receiver: EditEvdeRelFragment, private val item: FenteRioItem
) : (FenteRioItem) -> Unit {
    override fun invoke(item: FenteRioItem) {
        session.dismiss()
        val viewModel = receiver.viewModel
        // The item passed to invoke is ignored in favour of this.item.
        viewModel.dismissPicker(SetLessonItem(viewModel, this.item))
    }
}
