/*
 * Runs the view model's stream load that skips the fente rio, as a suspendable step.
 */
package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

class LoadStreamsWithoutFenteRioContinuation(private val viewModel: MeldeNiaPagerViewModel) {
    suspend fun run() {
        viewModel.loadStreamsWithoutFenteRio()
    }
}
