/*
 * Does nothing unless selectedIndex is set; when getTotalUnitQuantity reports a different index,
 * it clears the selection and reloads page 1.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

suspend fun checkItemCoroutine(viewModel: LorvoDexViewModel) {
    if (viewModel.selectedIndex < 0) return
    viewModel.getTotalUnitQuantity { index ->
        if (index != viewModel.selectedIndex) {
            viewModel.selectedIndex = -1
            viewModel.pager.loadNextPage(1)
        }
    }
}
