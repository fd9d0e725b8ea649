/*
 * Refetches one resource by id and swaps the fresh copy into the list screen's resourceList. run
 * chooses the request by whether a stream is selected. On success, the nested collector replaces
 * the matching item in a mutable copy of the list, then writes that list to the repository's
 * mappedRenvoTec and to state.
 */
package renvotec

import app.renvotec.repository.FetchRenvoTecRequest
import app.renvotec.repository.UpdateStreamResourceRequest
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateSingleStreamResourceJob(
    private val resourceId: Int,
    private val viewModel: MeldeNiaListViewModel,
) {

    class SingleStreamResourceCollector(private val viewModel: MeldeNiaListViewModel) :
        FlowCollector<StreamResource> {
        override suspend fun emit(singleStreamResource: StreamResource) {
            val items = viewModel.getState().resourceList.toMutableList()
            val index = items.indexOfFirst { it.id == singleStreamResource.id }
            // A resource that is not already in the list is ignored, so neither the repository nor
            // the state changes.
            if (index == -1) return

            val item = items[index]
            // The fetched copy takes the old item's position, so an item at position 3 stays at 3
            // whatever position the fetched data carries.
            items[items.indexOf(element = item)] =
                singleStreamResource.copy(position = item.position)
            viewModel.resourceRepository.mappedRenvoTec = items
            viewModel.setState(
                viewModel.getState().copy(
                    resourceList = items,
                )
            )
        }
    }

    suspend fun run() {
        val stream = viewModel.selectedStream
        val result = if (stream == null) {
            // No selected stream: the resource is requested on its own
            executeRequest(
                FetchRenvoTecRequest(
                    repository = viewModel.resourceRepository,
                    dateFormatter = viewModel.onResourcesFiltered,
                    customFileSize = viewModel.updateSelectedStream,
                    id = resourceId,
                )
            )
        } else {
            // With a stream selected, the resource is fetched by the stream's id together with the
            // resource id.
            executeRequest(
                UpdateStreamResourceRequest(
                    streamId = stream.id,
                    resourceId = resourceId,
                    repository = viewModel.resourceRepository,
                    dateFormatter = viewModel.onResourcesFiltered,
                    customFileSize = viewModel.updateSelectedStream,
                )
            )
        }
        result.doOnSuccess {
            SingleStreamResourceCollector(viewModel).emit(it)
        }
    }
}
