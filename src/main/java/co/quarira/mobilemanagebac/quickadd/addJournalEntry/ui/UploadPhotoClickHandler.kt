/*
 * Decides what the upload-photo button does: at the photo limit it raises the limit-dialog event,
 * otherwise it opens the picker.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import app.ui.attach.AttachOption
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import quickadd.journal.DefaultJournalHandler

class UploadPhotoClickHandler(private val viewModel: AddJournalEntryViewModel): () -> Unit{
    override fun invoke() {
    // at most 10 photos can be attached
    if (viewModel.state.photos.size == 10) {
        // With exactly 10 photos the fragment shows the limit dialog; with 9, the picker opens.
        viewModel.sendEvent(DefaultJournalHandler)
    } else {
        // Photo and image options, unlike the file handler's choices.
        val attachOptionsList =
              listOf(AttachOption.PHOTO, AttachOption.IMAGE)
        viewModel.sendEvent(
            AddJournalEntryEvent.ShowFilePhotoPickerDialog(
                attachOptionsList
            )
        )
    }
    }

}
