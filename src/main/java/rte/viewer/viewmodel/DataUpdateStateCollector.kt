/*
 * Puts the viewer in its pre-measure state: show-more button hidden, busy indicator shown, height
 * reset to the button height.
 */
package rte.viewer.viewmodel

class DataUpdateStateCollector(
    private val viewModel: RteViewerViewModel
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = false
        viewModel.isBusy.value = true
        viewModel.heightPx.value = RteViewerViewModel.buttonHeightPx
    }
}
