/*
 * Back-navigation callback that passes true to setDialogVisible on the view model, the opposite of
 * the dismiss handler.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class BrowseStudentNavigateBackClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : () -> Unit {
    override fun invoke() {
        model.setDialogVisible(true)
    }
}
