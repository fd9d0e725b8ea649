package portfolio.timeline.compose

import org.threeten.bp.LocalDateTime

/**
 * Defaults describe a cleared filter: nothing selected, dates off, both bounds at LocalDateTime.MIN.
 */
data class PortfolioTimelineFilterDialogUiState(
    val resourceTypeSelected: Boolean = false,
    val reflectionsTypeSelected: Boolean = false,
    val eventSubmissionsSelected: Boolean = false,
    val oralSubmissionsSelected: Boolean = false,
    val datesEnabled: Boolean = false,
    val startDate: LocalDateTime = LocalDateTime.MIN,
    val endDate: LocalDateTime = LocalDateTime.MIN,
)
