/*
 * Looks up the unit's title for the current class and stores it in view model state as unitTitle.
 */
package renvotec

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import lorvodex.data.ClassUnitFetcher

suspend fun LoadUnitTitle(viewModel: MeldeNiaListViewModel) {
    // With no current class id nothing is requested and the title stays unchanged; a null title
    // from a successful fetch is stored as an empty string.
    viewModel.classIdProvider.getCurrentClassId()
        ?.let { currentClassId ->
            executeRequest(
                ClassUnitFetcher(
                    repository = viewModel.lorvoDexRepository,
                    classId = currentClassId,
                    compositeId = viewModel.compositeId,
                    unitId = viewModel.unitId
                )
            ).doOnSuccess { result ->
                viewModel.setState(
                    viewModel.getState().copy(
                        unitTitle = result.title().orEmpty()
                    )
                )
            }
        }
}
