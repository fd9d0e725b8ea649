/*
 * Starts the view model's MeldeNia load from index 0, as a suspendable step.
 */
package app.meldenia.pager

import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

class LoadMeldeNiaContinuation(private val viewModel: MeldeNiaPagerViewModel) {
    suspend fun run() {
        viewModel.loadMeldeNia(0)
    }
}
