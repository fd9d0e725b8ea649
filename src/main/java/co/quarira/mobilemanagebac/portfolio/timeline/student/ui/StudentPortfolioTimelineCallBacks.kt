/*
 * Holds the student timeline's top-level UI handlers. onListScroll receives the last visible list
 * index; the others take no arguments.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.student.ui

data class StudentPortfolioTimelineCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onStarClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onAddResource: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onListScroll: (lastVisibleIndex: Int) -> Unit,
)
