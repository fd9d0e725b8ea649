/*
 * Invokable callback that forwards a cancel action on learning outcomes straight to the view
 * model's cancelLearningOutcomes.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class CancelLearningOutcomesHandler(private val viewModel: SinglePortfolioResourceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.cancelLearningOutcomes()
    }
}
