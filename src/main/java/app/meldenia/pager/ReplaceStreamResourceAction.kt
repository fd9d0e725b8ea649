package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

/**
 * Use case: Replaces a stream resource at the same position in the local list.
 * Preserves the original position after replacement.
 */
class ReplaceStreamResourceAction(
    private val viewModel: MeldeNiaPagerViewModel
) {
    suspend operator fun invoke(streamResource: StreamResource) {
        val currentList = viewModel.state.resourceList.toMutableList()

        // A resource whose id is not in the current list is ignored, so nothing is appended. If
        // ids repeat, only the first match is replaced.
        val toUpdateStreamResource = currentList.find { it.id == streamResource.id } ?: return

        val index = currentList.indexOf(toUpdateStreamResource)
        // The replacement takes the old entry's position, so the server copy cannot reorder the
        // list. For example, an entry at position 3 stays at 3 even when the server returns
        // position 0.
        currentList[index] = streamResource.copy(position = toUpdateStreamResource.position)

        // A new list is assigned through a copied state rather than changing the old list in
        // place.
        viewModel.state = viewModel.state.copy(resourceList = currentList)
    }
}
