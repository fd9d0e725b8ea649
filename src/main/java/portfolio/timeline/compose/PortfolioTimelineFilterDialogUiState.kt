package portfolio.timeline.compose

import x40.g_2

/**
 * Defaults describe a cleared filter: nothing selected, dates off, both bounds at g_2.MIN.
 */
data class PortfolioTimelineFilterDialogUiState(
    val resourceTypeSelected: Boolean = false,
    val reflectionsTypeSelected: Boolean = false,
    val eventSubmissionsSelected: Boolean = false,
    val oralSubmissionsSelected: Boolean = false,
    val datesEnabled: Boolean = false,
    val startDate: g_2 = g_2.MIN,
    val endDate: g_2 = g_2.MIN,
)
