/*
 * Callback that starts a resource load for the given page in the view model's scope, but only
 * while isLoadingStreams is set.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel
import kotlinx.coroutines.launch

class LoadUnitResourcesHandler(
    private val viewModel: MeldeNiaListViewModel
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        if (viewModel.isLoadingStreams) {
            viewModel.scope.launch {
                LoadAllUnitResources(page, viewModel)
            }
        }
    }
}
