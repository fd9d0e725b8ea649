/*
 * Groups every handler the note editor's more-options panel calls into one value. Each privacy
 * level gets its own no-argument handler, and the audio recording and description playback
 * handlers are nested as separate callback groups.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.ui.moreOptions

import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import dates.AddedDateOption
import k60.g_2

/**
 * Being a data class, equality compares the lambda references, so two instances built from fresh
 * lambdas are never equal.
 */
internal data class MoreOptionsCallbacks(
    val onDismiss: () -> Boolean,
    val onGuidanceClick: () -> Unit,
    val onAddedDateClick: (g_2, AddedDateOption) -> Unit,
    val onPrivacyStudentsParentsTeachersOptionClick: () -> Unit,
    val onPrivacyParentsTeachersOptionClick: () -> Unit,
    val onPrivacyTeachersOptionClick: () -> Unit,
    val onNotificationViaEmailEnabledChange: (Boolean) -> Unit,
    val onTaggedStudentDiffEnabledCheckedChange: (Boolean) -> Unit,
    val onTagStudentClick: () -> Unit,
    val onAddToStudentPortfolioEnabledChange: (Boolean) -> Unit,
    val audioRecordingCallbacks: AudioRecordingCallbacks,
    val audioDescriptionPlayingCallbacks: AudioPlayingCallbacks,
)
