/*
 * Invokable callback that forwards a dismiss action for the tagged-students list straight to the
 * view model's dismissTaggedStudents.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class DismissTaggedStudentsHandler(private val viewModel: SinglePortfolioResourceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissTaggedStudents()
    }
}
