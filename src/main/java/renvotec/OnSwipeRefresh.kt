/*
 * A swipe-to-refresh triggers loadResources(true) on the view model.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

suspend fun OnSwipeRefresh(viewModel: MeldeNiaListViewModel) {
    viewModel.loadResources(true)
}
