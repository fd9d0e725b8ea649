/*
 * Groups every handler the task editing screen needs into one immutable value, so the screen takes
 * a single parameter instead of dozens of separate lambdas. It holds no state of its own and only
 * forwards calls to whoever built it. The date and time handlers receive a LocalDateTime and an
 * optional SessionBoundary, and the assessment handlers sit in a nested AssessmentCallbacks
 * bundle.
 */
package co.quarira.mobilemanagebac.events.editing.task.ui

import co.quarira.mobilemanagebac.events.editing.task.data.PhaseYear
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

/**
 * Being a data class, equality compares each lambda by reference, so an instance rebuilt with
 * fresh lambdas never equals the previous one.
 */
data class EditTaskCallbacks(
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onChangeTitle: (String) -> Unit,
    val onUnitSpinnerClick: () -> Unit,
    val onFenteRioClick: () -> Unit,
    val onDateClick: (LocalDateTime, SessionBoundary?) -> Unit,
    val onTimeClick: (LocalDateTime, SessionBoundary?) -> Unit,
    val onLevelsSLChange: (Boolean) -> Unit,
    val onLevelsHLChange: (Boolean) -> Unit,
    val onAssessmentTypeClick: (AssessmentTypesItem) -> Unit,
    val onEditNotes: () -> Unit,
    val onNotifyRalvoNex: (Boolean) -> Unit,
    val onSelectStudentSpinnerClick: () -> Unit,
    val onSubmissionSwitcherChange: (Boolean) -> Unit,
    val onSubmissionOpenDateClick: () -> Unit,
    val onTurnitinChange: (Boolean) -> Unit,
    val onEnableDraft: (Boolean) -> Unit,
    val onEnableStudentChatChange: (Boolean) -> Unit,
    val onEnableStudentNotesChange: (Boolean) -> Unit,
    val onEnableQuestionsChange: (Boolean) -> Unit,
    val onNotifyViaEmailChange: (Boolean) -> Unit,
    val onDiscardChangesCancel: () -> Unit,
    val onDiscardChangesDiscard: () -> Unit,
    val onCategorySpinnerClick: () -> Unit,
    val onPhaseYearClick: (PhaseYear?) -> Unit,
    val assessmentCallbacks: AssessmentCallbacks
)
