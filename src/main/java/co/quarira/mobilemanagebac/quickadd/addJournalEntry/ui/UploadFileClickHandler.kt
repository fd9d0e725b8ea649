/*
 * Decides what the upload-file button does: at the file limit it raises the limit-dialog event,
 * otherwise it asks the fragment to open the picker.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import app.ui.attach.AttachOption
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel
import quickadd.journal.DefaultJournalHandler

class UploadFileClickHandler(private val viewModel: AddJournalEntryViewModel): () -> Unit {
    override fun invoke() {
        // at most 10 files can be attached
        if (viewModel.state.files.size == 10) {
            // With exactly 10 files the fragment shows the maximum-file dialog; with 9, the picker
            // opens instead.
            viewModel.sendEvent(DefaultJournalHandler)
        } else {
            // Files and scan are the only choices offered here; photos use their own handler.
            val attachOptionsList =
                listOf(AttachOption.FILES, AttachOption.SCAN)
            viewModel.sendEvent(
                AddJournalEntryEvent.ShowFilePhotoPickerDialog(
                    attachOptionsList
                )
            )
        }
    }

}
