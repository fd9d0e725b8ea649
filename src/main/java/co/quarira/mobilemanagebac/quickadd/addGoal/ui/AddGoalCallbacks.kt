package co.quarira.mobilemanagebac.quickadd.addGoal.ui

import zoom.SessionBoundary

import org.threeten.bp.LocalDateTime

/**
 * Both date callbacks receive the current LocalDateTime selection and a SessionBoundary. The screen holds no
 * logic itself; every user action is forwarded through these lambdas.
 */
data class AddGoalCallbacks(
    val onNavigationClick: () -> Unit,
    val onGuidanceClick: () -> Unit,
    val onAddClick: () -> Unit,
    val onTitleChange: (text: String) -> Unit,
    val onEditDescriptionClick: () -> Unit,
    val onDescriptionLinkClick: (url: String) -> Unit,
    val onDateAddedClick: (selectedValue: LocalDateTime, boundary: SessionBoundary) -> Unit,
    val onDueDateClick: (selectedValue: LocalDateTime, boundary: SessionBoundary) -> Unit
)
