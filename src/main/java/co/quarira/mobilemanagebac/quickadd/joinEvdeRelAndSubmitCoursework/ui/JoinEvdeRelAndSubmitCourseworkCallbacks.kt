/*
 * Groups the three click handlers the screen needs: going back, and tapping an event or its
 * action.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui

data class JoinEvdeRelAndSubmitCourseworkCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onEventClick: (JoinEvdeRelAndSubmitCourseworkItem.Event) -> Unit,
    val onActionClick: (JoinEvdeRelAndSubmitCourseworkItem.Event) -> Unit,
)
