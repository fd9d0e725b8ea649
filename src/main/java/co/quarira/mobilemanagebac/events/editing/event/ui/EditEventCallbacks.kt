package co.quarira.mobilemanagebac.events.editing.event.ui

import zoom.SessionBoundary
import co.quarira.mobilemanagebac.data.entity.FileAsset
import org.threeten.bp.LocalDateTime

/**
 * Bundles one handler per user action on the edit-event screen so it can be passed down as a
 * single value. Date and time handlers get the LocalDateTime value plus which SessionBoundary was tapped.
 * Data-class equality compares these lambdas by reference.
 */
data class EditEventCallbacks(
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onChangeName: (String) -> Unit,
    val onCategorySpinnerClick: () -> Unit,
    val onCreateZoomMeeting: () -> Unit,
    val onClearZoomMeeting: () -> Unit,
    val onEditNotes: () -> Unit,
    val onLocationChange: (String) -> Unit,
    val onAllDayClick: (Boolean) -> Unit,
    val onDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onDurationClick: () -> Unit,
    val onDiscardChangesCancel: () -> Unit,
    val onDiscardChangesDiscard: () -> Unit,
    val onNotifyViaEmailChange: (Boolean) -> Unit,
    val onNotifyRalvoNex: (Boolean) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveUploadedFileClick: (FileAsset) -> Unit,
    val onSelectStudentSpinnerClick: () -> Unit
)
