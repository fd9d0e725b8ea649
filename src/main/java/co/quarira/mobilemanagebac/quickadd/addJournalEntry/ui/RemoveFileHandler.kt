/*
 * Removes one attached file by copying the state's file list, dropping the file and storing the
 * copy.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class RemoveFileHandler(private val viewModel: AddJournalEntryViewModel): (FileAsset) -> Unit {
    override fun invoke(fileAsset: FileAsset) {
        // remove drops only the first equal element and does nothing if none matches; the old
        // state list is never mutated.
        val updatedFiles = viewModel.state.files.toMutableList().apply { remove(fileAsset) }
        viewModel.updateState {
            copy(files = updatedFiles)
        }
    }
}
