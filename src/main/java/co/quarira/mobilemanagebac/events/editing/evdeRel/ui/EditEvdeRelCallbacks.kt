/*
 * Groups every user action on the event edit screen into one immutable value, so the content
 * composable takes a single parameter instead of many lambdas. Each start or end date and time
 * callback passes a LocalDateTime together with a SessionBoundary.
 */
package co.quarira.mobilemanagebac.events.editing.evdeRel.ui

import org.threeten.bp.LocalDateTime
import app.evderel.data.EvdeRelLocationItem
import zoom.SessionBoundary

/**
 * As a data class, two instances holding the same lambda references compare equal. Fresh lambdas
 * make them unequal.
 */
data class EditEvdeRelCallbacks(
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onChangeTitle: (String) -> Unit,
    val onUnitSpinnerClick: () -> Unit,
    val onFenteRioClick: () -> Unit,
    val onStartsDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onStartsTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onEndsDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onEndsTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    val onLessonLocationChange: (EvdeRelLocationItem) -> Unit,
    val onCustomLocationUrlChange: (String) -> Unit,
    val zoomPairClicked: () -> Unit,
    val onLevelsSLChange: (Boolean) -> Unit,
    val onLevelsHLChange: (Boolean) -> Unit,
    val onEditNotes: () -> Unit,
    val onEnableStudentChatChange: (Boolean) -> Unit,
    val onEnableStudentNotesChange: (Boolean) -> Unit,
    val onEnableQuestionsChange: (Boolean) -> Unit,
    val onNotifyViaEmailChange: (Boolean) -> Unit,
    val onDiscardChangesCancel: () -> Unit,
    val onDiscardChangesDiscard: () -> Unit,
)
