/*
 * Callback reporting how many resources the view model's current state list holds.
 */
package renvotec

import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

class ResourceCountProvider(
    private val viewModel: MeldeNiaListViewModel
) : () -> Int {
    override fun invoke(): Int = viewModel.getState().resourceList.size
}
