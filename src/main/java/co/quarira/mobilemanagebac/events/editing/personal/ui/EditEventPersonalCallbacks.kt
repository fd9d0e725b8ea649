/*
 * Groups every handler that the personal-event editing screen calls into one value, so the screen
 * can receive them as a single argument.
 */
package co.quarira.mobilemanagebac.events.editing.personal.ui

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * The date and time handlers receive the current LocalDateTime and the SessionBoundary being
 * edited. The name and location handlers receive the new text.
 */
data class EditEventPersonalCallbacks(
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onCreateZoomMeeting: () -> Unit,
    val onClearZoomMeeting: () -> Unit,
    val onChangeName: (String) -> Unit,
    val onEditNotes: () -> Unit,
    val onLocationChange: (String) -> Unit,
    val onAllDayClick: (Boolean) -> Unit,
    val onDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onDurationClick: () -> Unit,
    val onDiscardChangesCancel: () -> Unit,
    val onDiscardChangesDiscard: () -> Unit,
)
