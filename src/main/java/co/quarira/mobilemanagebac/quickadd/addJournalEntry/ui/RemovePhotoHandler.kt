/*
 * Removes one attached photo by copying the state's photo list, dropping the photo and storing the
 * copy back.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel.AddJournalEntryViewModel

class RemovePhotoHandler(private val viewModel: AddJournalEntryViewModel) : (FileAsset) -> Unit {
    override fun invoke(photo: FileAsset) {
        // remove takes out only the first element equal to photo; if none matches, the copy is
        // stored unchanged.
        val updatedPhotos = viewModel.state.photos.toMutableList().apply {
            remove(photo)
        }
        viewModel.updateState {
            copy(photos = updatedPhotos)
        }
    }

}
