package co.quarira.mobilemanagebac.quickadd.addGoal.ui

import zoom.SessionBoundary as a_2

import org.threeten.bp.LocalDateTime

/**
 * Both date callbacks receive the current LocalDateTime selection and an a_2 boundary. The screen holds no
 * logic itself; every user action is forwarded through these lambdas.
 */
data class AddGoalCallbacks(
    val onNavigationClick: () -> Unit,
    val onGuidanceClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onTitleChange: (text: String) -> Unit,
    val onEditDescriptionClick: () -> Unit,
    val onDescriptionLinkClick: (url: String) -> Unit,
    val onDateAddedClick: (selectedValue: LocalDateTime, boundary: a_2) -> Unit,
    val onDueDateClick: (selectedValue: LocalDateTime, boundary: a_2) -> Unit
)
