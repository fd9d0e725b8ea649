/*
 * Sends a navigation click to the view model's navigation handler, reading the fragment's
 * viewModel on each click.
 */
package co.quarira.mobilemanagebac.portfolio.editResource.ui

private class EditPortfolioResourceNavigationClickAction(
    private val fragment: EditPortfolioResourceFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.navigationHandler.onNavigationClick()
    }
}
