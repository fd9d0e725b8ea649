/*
 * Draws the recorder's bottom bar as one row whose content depends on which AudioRecordingState it
 * receives. Every tap or drag goes to a function held in AudioRecordingCallbacks. Idle shows start
 * and cancel, Recording shows the elapsed time text and a done icon that stops, and Recorded shows
 * play or pause, a seek slider, the play time, delete and send. The bar keeps no state of its own:
 * the time texts, the play flag and the slider position all arrive with each recomposition.
 */
package co.quarira.mobilemanagebac.audio.recording

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

/**
 * Bottom bar of the tap-driven recorder: a start button while idle, the running time and a stop
 * button while recording, and play/pause, seek, delete and send once a recording exists.
 */
@Composable
fun AudioRecordingBar(
    recordingState: AudioRecordingState,
    callbacks: AudioRecordingCallbacks,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each branch lays out the whole row, and weight(1f) on one element per branch gives it
        // the width left over.
        when (recordingState) {
            is AudioRecordingState.Idle -> {
                TextButton(onClick = callbacks.onStartClick) {
                    Text(stringResource(R.string.start_audio_recording))
                }
                // The spacer takes the leftover width, pushing cancel to the far end.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = callbacks.onCloseClick) {
                    Text(stringResource(R.string.cancel))
                }
            }

            is AudioRecordingState.Recording -> {
                // The time text takes the leftover width, so the stop icon sits at the end of the
                // row.
                Text(recordingState.recordingTimeText, modifier = Modifier.weight(1f))
                IconButton(onClick = callbacks.onStopClick) {
                    Icon(Icons.Filled.Done, contentDescription = null)
                }
            }

            is AudioRecordingState.Recorded -> {
                // One button toggles: while isPlaying it reads pause and calls onPauseClick,
                // otherwise it reads play and calls onPlayClick.
                TextButton(
                    onClick = if (recordingState.isPlaying) callbacks.onPauseClick else callbacks.onPlayClick
                ) {
                    Text(stringResource(if (recordingState.isPlaying) R.string.pause else R.string.play))
                }
                // The slider uses its default 0 to 1 range, so playProgress is a fraction; for
                // example, 0.5 puts the thumb in the middle. Drags report the new value to
                // onPlayProgressChange, and the thumb moves only when a new state arrives with the
                // updated playProgress.
                Slider(
                    value = recordingState.playProgress,
                    onValueChange = callbacks.onPlayProgressChange,
                    modifier = Modifier.weight(1f),
                )
                Text(recordingState.playTimeText)
                TextButton(onClick = callbacks.onDeleteClick) {
                    Text(stringResource(R.string.delete))
                }
                TextButton(onClick = callbacks.onSendClick) {
                    Text(stringResource(R.string.send))
                }
            }
        }
    }
}
