/*
 * Holds one snapshot of the personal-event editing form: field values, a per-field error text,
 * loading and cancel-dialog flags, and a changed flag.
 */
package co.quarira.mobilemanagebac.events.editing.personal.viewModel

import app.base.UiState
import org.threeten.bp.LocalDateTime
import zoom.MeetingLinkType
import zoom.ZoomOption

/**
 * dateTime is nullable, so a form may have no date yet. durationDialogList holds the choices
 * offered for duration.
 */
data class EditEventPersonalUiState(
    val dateTime: LocalDateTime?,
    val errorName: String,
    val errorDateTime: String,
    val errorLocation: String,
    val name: String,
    val location: String,
    val locationKind: MeetingLinkType,
    val notesRte: String,
    val allDay: Boolean,
    val duration: ZoomOption,
    val durationDialogList: List<ZoomOption>,
    val loading: Boolean,
    val showCancelDialog: Boolean,
    val wasChanged: Boolean,
    val rteHost: String,
) : UiState
