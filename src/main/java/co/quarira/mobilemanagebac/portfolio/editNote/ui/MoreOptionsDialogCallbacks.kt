/*
 * Gathers the handlers a more-options dialog needs: dismissal, added-date selection, three privacy
 * choices, the email notification toggle, and the nested audio recording and playback callback
 * sets.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.ui

import org.threeten.bp.LocalDateTime
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import zoom.SessionBoundary

data class MoreOptionsDialogCallbacks(
    val onDismiss: () -> Unit,
    val onAddedDateClick: (LocalDateTime?, SessionBoundary) -> Unit,
    val onPrivacyStudentsParentsTeachersOptionClick: () -> Unit,
    val onPrivacyParentsTeachersOptionClick: () -> Unit,
    val onPrivacyTeachersOptionClick: () -> Unit,
    val onNotificationViaEmailEnabledChange: (Boolean) -> Unit,
    val audioRecordingCallbacks: AudioRecordingCallbacks,
    val audioDescriptionPlayingCallbacks: AudioPlayingCallbacks
)
