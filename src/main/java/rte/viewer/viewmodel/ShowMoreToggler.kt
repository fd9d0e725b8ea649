/*
 * Flips the mode by passing the negated isExpanded flag to setCollapsedMode.
 */
package rte.viewer.viewmodel

class ShowMoreToggler(
    private val viewModel: RteViewerViewModel
) {
    suspend operator fun invoke() {
        val setToCollapsed = !viewModel.isExpanded.value
        viewModel.setCollapsedMode(setToCollapsed)
    }
}
