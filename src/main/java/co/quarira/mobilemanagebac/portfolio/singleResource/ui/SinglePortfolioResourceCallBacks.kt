/*
 * Holds the single resource screen's two click handlers as one value.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

internal data class SinglePortfolioResourceCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onGoToPortfolioClick: () -> Unit,
)
