package co.quarira.mobilemanagebac.editFenteRioDetails.ui

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * Constructor data class of view callback functions
 *
 * INFO:
 *      - Function callbacks will pass to [EditLessonScreenContent] composable as an input
 */
data class EditFenteRioCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onUrlClick: (String) -> Unit,
    val onEditTitleTextChange: (String) -> Unit,
    val onEditTeacherNotesClick: () -> Unit,
    val onEditDescriptionClick: () -> Unit,
    val onLinkClick: (String) -> Unit,
    val onEnabledStartEndDateChange: (Boolean) -> Unit,
    val onStartsDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onStartsTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onEndsDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onEndsTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onDoneClick: () -> Unit,
)
