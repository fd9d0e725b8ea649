/*
 * Groups the handlers a portfolio timeline filter screen calls. As a data class of lambdas, it
 * holds no behaviour of its own; the caller supplies every action.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.portfolioTimelineFilter

import datefilter.FilterDateRangeValidator

import model.FilterItem
import model.ResourceKind

import k60.g_2

/**
 * Checked-change handlers get a Boolean and then the toggled item. The date handlers take a
 * nullable g_2 and an optional FilterDateRangeValidator.
 */
data class PortfolioTimelineFilterCallbacks(
    val onFilterResourceTypeItemCheckedChange: (Boolean, ResourceKind) -> Unit,
    val onFilterItemCheckedChange: (Boolean, FilterItem) -> Unit,
    val onEnableDateFilter: (Boolean) -> Unit,
    val onStartsDateClick: (g_2?, FilterDateRangeValidator?) -> Unit,
    val onEndsDateClick: (g_2?, FilterDateRangeValidator?) -> Unit,
    val onApply: () -> Unit,
    val onClear: () -> Unit,
    val onDismiss: () -> Unit,
)
