/*
 * Loads the fente rio named by the view model and stores it as pagerState; with no id set it
 * returns without a request.
 */
package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

class LoadFenteRioJob(private val viewModel: MeldeNiaPagerViewModel) {
    suspend fun run() {
        val fenteRioId = viewModel.fenteRioId ?: return
        val resultB = viewModel.sessionProvider.getFenteRio(
            viewModel.unionId, viewModel.unitId, fenteRioId.toString()
        )
        viewModel.processResult(resultB) { fenteRio ->
            viewModel.pagerState = fenteRio
        }
    }
}
