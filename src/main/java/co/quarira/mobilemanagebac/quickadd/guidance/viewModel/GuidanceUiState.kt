/*
 * Immutable screen state holding the portfolio item type, RTE host, guidance description and
 * loading flag.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.viewModel

import app.base.UiState
import portfolio.itemType.PortfolioItemType

data class GuidanceUiState(
    val type: PortfolioItemType,
    val rteHost: String,
    val description: String,
    val loading: Boolean
): UiState
