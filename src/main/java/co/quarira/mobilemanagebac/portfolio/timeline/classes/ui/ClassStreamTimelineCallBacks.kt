/*
 * Holds the eight handlers the class stream timeline screen invokes; the fragment below fills each
 * with a view model method reference.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.classes.ui

import androidx.compose.runtime.Stable

@Stable
data class ClassStreamTimelineCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onMenuClick: () -> Unit,
    val onStarClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onAddResource: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onListScroll: (Int) -> Unit,
    val onSelectStudentClick: () -> Unit,
)
