/*
 * Groups the edit deadline screen's action handlers into one immutable value, which the screen
 * content receives whole and passes on to DeadlineScreen.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.ui

import zoom.SessionBoundary
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import org.threeten.bp.LocalDateTime

/**
 * Being a data class, equality checks each lambda by identity, so instances holding separately
 * created lambdas compare unequal; the date and time handlers take a LocalDateTime together with a
 * SessionBoundary.
 */
data class EditDeadlineCallbacks(
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onChangeName: (String) -> Unit,
    val onEditNotes: () -> Unit,
    val onDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onDiscardChangesCancel: () -> Unit,
    val onDiscardChangesDiscard: () -> Unit,
    val onNotifyViaEmailChange: (Boolean) -> Unit,
    val onTurnitinChange: (Boolean) -> Unit,
    val onUploadFileClick: () -> Unit,
    val onRemoveUploadedFileClick: (FileAsset) -> Unit,
    val onSubmissionSwitcherChange: (Boolean) -> Unit,
    val onSubmissionOpenDateClick: () -> Unit,
    val onCategorySpinnerClick: () -> Unit,
    val onProjectTemplateClick: (DeadlineProjectTemplateEntity) -> Unit,
    val onProjectTemplateClear: () -> Unit,
    val onSelectStudentSpinnerClick: () -> Unit,
    val onNotifyRalvoNex: (Boolean) -> Unit
)
