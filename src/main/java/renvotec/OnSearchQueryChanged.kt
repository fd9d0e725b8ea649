/*
 * Signals a search change by emitting Unit on rteDelegate's events.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

suspend fun OnSearchQueryChanged(viewModel: MeldeNiaListViewModel) {
    viewModel.rteDelegate.events.emit(Unit)
}
