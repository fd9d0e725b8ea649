/*
 * Marks the list as loading and clears showFenteRio before storing the selection, then reloads
 * resources with loadResources(false).
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import fenterio.FenteRio

suspend fun OnLessonsSelected(viewModel: MeldeNiaListViewModel, lessonSelection: FenteRio) {
    viewModel.setState(
        viewModel.getState().copy(
            listLoading = true,
            showFenteRio = false
        )
    )
    viewModel.selectFenteRio(lessonSelection)
    viewModel.loadResources(false)
}
