/*
 * After a measurement, hides the busy indicator and picks the mode: before content is marked
 * loaded, it collapses overflowing content and shows the button if expanding is allowed; after
 * that, it always expands.
 */
package rte.viewer.viewmodel

class WebViewHeightUpdater(
    private val viewModel: RteViewerViewModel,
    private val isCollapsedMode: Boolean
) {
    suspend operator fun invoke() {
        viewModel.isBusy.value = false
        viewModel.heightMeasured = true

        if (!viewModel.contentLoaded) {
            viewModel.isLoading.value = isCollapsedMode && viewModel.canExpand
            viewModel.setCollapsedMode(isCollapsedMode)
        } else {
            viewModel.isLoading.value = false
            viewModel.setCollapsedMode(false)
        }
    }
}
