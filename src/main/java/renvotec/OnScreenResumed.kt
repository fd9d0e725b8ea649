/*
 * On resume, asks the view model to reload resources, passing false.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

suspend fun OnScreenResumed(viewModel: MeldeNiaListViewModel) {
    viewModel.loadResources(false)
}
