/*
 * Builds the "more options" panel used when editing a portfolio note. MoreOptionsBottomSheet wraps
 * MoreOptionsScreenContent in a ResponsiveLayout, with a resource-based title and cancel header.
 * The body stacks an audio recording section, an added-date section and, optionally, privacy
 * settings. All displayed values come from MoreOptionsDialogUiState and the two audio states.
 * Every user action is passed unchanged to the matching MoreOptionsDialogCallbacks member, and
 * these composables keep no state of their own.
 */
package app.portfolio.editNote

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.audio.AudioPlayingCallbacksDefaults
import app.audio.AudioPlayingState
import app.profile.compose.AddedDateSection
import app.profile.compose.AudioRecordingSection
import app.profile.compose.PrivacySettings
import app.ui.components.ResponsiveLayout
import audio.recording.compose.AudioRecordingDefaults
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.editNote.ui.MoreOptionsDialogCallbacks
import ui.header.TitleWithCancel
import androidx.compose.ui.res.stringResource

@Composable
fun MoreOptionsScreenContent(
    uiState: MoreOptionsDialogUiState,
    audioRecordingState: AudioRecordingState,
    audioPlayingState: AudioPlayingState?,
    callBacks: MoreOptionsDialogCallbacks
) {

    Column {
        // The playing state is nullable and passed through as is, so this section must handle the
        // case where nothing is loaded for playback.
        AudioRecordingSection(
            audioRecordingState = audioRecordingState,
            audioPlayingState = audioPlayingState,
            audioRecordingCallbacks = callBacks.audioRecordingCallbacks,
            audioDescriptionPlayingCallbacks = callBacks.audioDescriptionPlayingCallbacks
        )

        // createdDateTimeText is nullable, so dateText may be null even though addedDateTime
        // always has a value.
        AddedDateSection(
            dateText = uiState.createdDateTimeText,
            onAddedDateClick = callBacks.onAddedDateClick,
            addedDateTime = uiState.addedDateTime
        )
        // With advancedOptionsVisible false, the privacy and email-notification controls are not
        // composed at all, so their callbacks cannot fire.
        if (uiState.advancedOptionsVisible) {
            PrivacySettings(
                privacyStudentsParentsTeachers = uiState.privacyStudentsParentsTeachersSelected,
                privacyParentsTeachers = uiState.privacyParentsTeachersSelected,
                privacyTeachers = uiState.privacyTeachersSelected,
                showNotificationViaEmail = uiState.notificationViaEmailVisible,
                notificationViaEmailEnabled = uiState.notificationViaEmailEnabled,
                notificationViaEmailDescription = uiState.notificationViaEmailDescription,
                onPrivacyStudentsParentsTeachersOptionClick = callBacks.onPrivacyStudentsParentsTeachersOptionClick,
                onPrivacyParentsTeachersOptionClick = callBacks.onPrivacyParentsTeachersOptionClick,
                onPrivacyTeachersOptionClick = callBacks.onPrivacyTeachersOptionClick,
                onNotificationViaEmailEnabledChange = callBacks.onNotificationViaEmailEnabledChange
            )

        }
    }
}

@Composable
fun MoreOptionsBottomSheet(
    visible: Boolean,
    uiState: MoreOptionsDialogUiState,
    audioRecordingState: AudioRecordingState,
    audioPlayingState: AudioPlayingState?,
    callBacks: MoreOptionsDialogCallbacks
) {
    // The same onDismiss callback serves both the layout's own dismissal and the header's cancel
    // button, so both ways of closing reach one handler.
    ResponsiveLayout(
        visible = visible,
        true,
        onDismiss = callBacks.onDismiss,
        header = {
            TitleWithCancel(
                title = stringResource(R.string.more_options),
                onCancel = callBacks.onDismiss,
                cancelIcon = painterResource(R.drawable.ic_three_dots)
            )
        },
        content = {
            MoreOptionsScreenContent(
                uiState = uiState,
                audioRecordingState = audioRecordingState,
                audioPlayingState = audioPlayingState,
                callBacks = callBacks
            )
        }
    )
}

/**
 * Every non-audio action is an empty lambda, so a panel wired to these reacts only through the
 * audio default callbacks.
 */
private val defaultCallbacks = MoreOptionsDialogCallbacks(
    onDismiss = {},
    onAddedDateClick = { _, _ -> },
    onPrivacyStudentsParentsTeachersOptionClick = {},
    onPrivacyParentsTeachersOptionClick = {},
    onPrivacyTeachersOptionClick = {},
    onNotificationViaEmailEnabledChange = {},
    audioRecordingCallbacks = AudioRecordingDefaults.callbacks,
    audioDescriptionPlayingCallbacks = AudioPlayingCallbacksDefaults.audioCallbacks
)
