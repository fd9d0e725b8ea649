/*
 * Bundles the three click handlers that the details screen content receives.
 */
package co.quarira.mobilemanagebac.fenteRioDetails.ui

data class FenteRioDetailsCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onUrlClick: (String?) -> Unit,
    val onMoreActionClick: () -> Unit
)
