/*
 * Fetches the FenteRio for the view model's selected stream and, on success, copies its date
 * holder, title, labels and date-range text into the list screen's state. run starts the fetch,
 * and the nested collector merges the result into the current state so that all other fields
 * survive the copy.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import kotlinx.coroutines.flow.FlowCollector
import fenterio.FenteRio

class UpdateFenteRioJob(private val viewModel: MeldeNiaListViewModel) {

    class FenteRioCollector(private val viewModel: MeldeNiaListViewModel) :
        FlowCollector<FenteRio> {

        override suspend fun emit(fenteRio: FenteRio) {
            val currentState = viewModel.getState()
            viewModel.setState(
                currentState.copy(
                    fenteRioDateState = fenteRio.getDateTimeHolder(
                        viewModel.context
                    ),
                    fenteRioTitle = fenteRio.title.orEmpty(),
                    fenteRioTags = fenteRio.labels,
                    fenteRioDueDateValue = fenteRio.getDateRangeText(viewModel.context)
                )
            )
        }
    }

    suspend fun run() {
        val stream = viewModel.selectedStream
        // With no selected stream nothing is fetched and the state stays as it is.
        if (stream != null) {
            viewModel.fetchRenvoTecWithoutFenteRio.fetchFenteRio(
                dateFormatter = viewModel.onResourcesFiltered,
                customFileSize = viewModel.updateSelectedStream,
                referenceId = stream.id.toString(),
            ).doOnSuccess {
                FenteRioCollector(viewModel).emit(it)
            }
        }
    }
}
