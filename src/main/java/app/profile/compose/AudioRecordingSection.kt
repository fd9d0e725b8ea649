/*
 * Renders the required audio section of the form. It shows either a player for existing audio or a
 * recording bar, never both. The choice depends only on whether a playing state is supplied. The
 * recording state and recording callbacks go unchanged to the bar, and the playing callbacks go to
 * the player.
 */
package app.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.audio.AudioPlayer
import app.audio.AudioPlayingState
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.components.RequiredFieldLabel
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingBar
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState

@Composable
fun AudioRecordingSection(
    audioRecordingState: AudioRecordingState,
    audioPlayingState: AudioPlayingState?,
    audioRecordingCallbacks: AudioRecordingCallbacks,
    audioDescriptionPlayingCallbacks: AudioPlayingCallbacks,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionSpacer()
        RequiredFieldLabel(text = stringResource(R.string.audio))
        PaddedSectionSeparator()
        // A non-null playing state wins, and then the recording state and recording callbacks are
        // not used in this composition. The recording bar only comes back once the caller passes
        // null here.
        if (audioPlayingState != null) {
            // showDelete is fixed to true, so the player is always asked to show its delete
            // control.
            AudioPlayer(
                data = audioPlayingState,
                showDelete = true,
                callbacks = audioDescriptionPlayingCallbacks,
            )
        } else {
            AudioRecordingBar(
                recordingState = audioRecordingState,
                callbacks = audioRecordingCallbacks,
            )
        }
    }
}
