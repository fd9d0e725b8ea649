/*
 * Bundles the handlers that a portfolio timeline filter dialog calls for item-type toggles, the
 * date filter switch, start and end date taps, apply, clear and dismiss.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import portfolio.ApiItemType
import zoom.SessionBoundary

/**
 * As a data class, equality and copy work on all seven handlers, and each lambda is compared by
 * its own equals.
 */
data class PortfolioTimelineFilterDialogCallbacks(
    val onFilterItemCheckedChange: (Boolean, ApiItemType) -> Unit,
    val onEnableDateFilter: (Boolean) -> Unit,
    val onStartsDateClick: (org.threeten.bp.LocalDateTime?, SessionBoundary) -> Unit,
    val onEndsDateClick: (org.threeten.bp.LocalDateTime?, SessionBoundary) -> Unit,
    val onApply: () -> Unit,
    val onClear: () -> Unit,
    val onDismiss: () -> Unit
)
