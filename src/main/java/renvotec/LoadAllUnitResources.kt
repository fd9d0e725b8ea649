/*
 * Fetches one page of unit resources through the view model's repository, using the current
 * filter, and writes the merged list back into view model state. On success it updates the
 * paginator's total when metadata is present, clears the loading flag and asks the view model to
 * refresh its UI.
 */
package renvotec

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import app.renvotec.repository.GetUnitResourceListLambda

suspend fun LoadAllUnitResources(loadMode: Int, viewModel: MeldeNiaListViewModel) {
    // Only mode 1 sets listLoading and showFenteRio before the request starts.
    if (loadMode == 1) {
        viewModel.setState(
            viewModel.getState().copy(
                listLoading = true,
                showFenteRio = true
            )
        )
    }
    executeRequest(
        GetUnitResourceListLambda(
            loadMode,
            viewModel.resourceRepository,
            viewModel.compositeId,
            viewModel.unitId,
            viewModel.getState().filter
        )
    ).doOnSuccess { resourceResult ->
        val resources = resourceResult.first
        val meta = resourceResult.second
        // Without metadata the paginator keeps its previous total.
        if (meta != null) {
            viewModel.rteDelegate.paginator.totalCount = meta.count()
        }
        // The first page starts a fresh list; later pages append to the current one.
        ArrayList<StreamResource>().also { resourceList ->
            if (loadMode != 1) {
                resourceList.addAll(viewModel.getState().resourceList)
            }
            resourceList.addAll(resources)
            viewModel.setState(
                viewModel.getState().copy(
                    listLoading = false,
                    resourceList = resourceList
                )
            )
            viewModel.refreshUi()
        }
    }
}
