/*
 * Groups the link-click and navigation-button handlers passed to the Compose screen.
 */
package co.quarira.mobilemanagebac.portfolio.quasaRix.ui

data class QuasaRixCallBacks(
    val onLinkClick: (String) -> Unit,
    val onNavigationButtonClick: () -> Unit
)
