/*
 * Zero-argument callback that only passes false to the view model's setDialogVisible and keeps no
 * state of its own.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class BrowseStudentDialogDismissHandler(
    private val model: SinglePortfolioResourceViewModel
) : () -> Unit {
    override fun invoke() {
        model.setDialogVisible(false)
    }
}
