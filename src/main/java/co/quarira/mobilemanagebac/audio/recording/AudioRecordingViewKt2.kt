/*
 * Draws the audio-recording panel from an AudioRecordingState, with one layout for Idle and
 * Recording and another for Recorded. In Idle, only the mic action button shows. In Recording, a
 * finish-and-send button, a divider, a live waveform and the elapsed time appear above or beside
 * the same action button. In Recorded, the row holds delete, a seekable waveform, the play time
 * and a play/pause toggle. Every user action is forwarded to AudioRecordingHoldCallbacks. A tap on
 * the action button goes through StopRecordingClick, and a press on it is handed to
 * HoldGestureJob.
 */
package co.quarira.mobilemanagebac.audio.recording

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import com.linc.audiowaveform.AudioWaveform
import androidx.compose.ui.res.stringResource
import app.ui.theme.appColors
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is marked as
 * experimental material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AudioRecordingScreen(
    modifier: Modifier = Modifier,
    state: AudioRecordingState,
    callbacks: AudioRecordingHoldCallbacks,
) {
    // Lets the buttons below shrink under the minimum touch target size
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.background(color = appColors().background),
        ) {
            // Idle and Recording share one column, so the action button keeps its place when
            // recording starts, while Recorded gets a separate layout.
            if (state !is AudioRecordingState.Recorded) {
                Column {
                    // The finish-and-send button and its divider show only while recording, so in
                    // Idle the column holds just the row.
                    if (state is AudioRecordingState.Recording) {
                        RecordingIconButton(
                            onClick = callbacks.onRecordingFinishAndSend,
                        )
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = appColors().divider,
                        )
                    }
                    val isIdle = state is AudioRecordingState.Idle
                    // In Idle the row has no start padding and the button has no end padding, so
                    // the mic sits flush; otherwise both are 8dp.
                    val horizontalPadding = if (isIdle) 0.dp else 8.dp
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(start = horizontalPadding),
                    ) {
                        if (state is AudioRecordingState.Recording) {
                            // Progress is fixed at 1f so the whole waveform is drawn in the
                            // progress colour, and the empty callbacks make it display-only during
                            // recording.
                            WaveformSlider(
                                modifier = Modifier.weight(1f),
                                progress = 1f,
                                amplitudes = state.amplitudes,
                                onProgressChange = {},
                                onProgressChangeFinish = {},
                            )
                            DurationText(text = state.recordingTimeText)
                        }
                        // The remembered offset has no key, so it lives as long as this
                        // composition and is shared with the gesture job on every pointer event.
                        val dragOffset = remember { mutableStateOf(Offset.Zero) }
                        // pointerInput is keyed on Unit, so the gesture block starts once and is
                        // not restarted when state or callbacks change. The click handler, by
                        // contrast, is rebuilt whenever either of them changes.
                        ActionButton(
                            modifier = Modifier
                                .padding(end = horizontalPadding)
                                .pointerInput(Unit) {
                                    HoldGestureJob(callbacks, dragOffset).run(this)
                                },
                            onClick = remember(state, callbacks) { StopRecordingClick(state, callbacks) },
                            icon = if (isIdle) R.drawable.vector_mic else R.drawable.ic_stop,
                            tint = if (isIdle) appColors().accent else appColors().iconTint,
                            label = stringResource(if (isIdle) R.string.start_recording else R.string.finish_recording),
                        )
                    }
                }
            } else {
                // Recorded layout: the finish-and-send button on top, a divider, then a
                // surface-coloured playback row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.background(color = appColors().background),
                ) {
                    RecordingIconButton(
                        onClick = callbacks.onRecordingFinishAndSend,
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = appColors().divider,
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.background(color = appColors().surface),
                    ) {
                        ActionButton(
                            modifier = Modifier.padding(end = 8.dp),
                            onClick = callbacks.onDeleteClick,
                            icon = R.drawable.vector_trash,
                            tint = appColors().iconTint,
                            label = stringResource(R.string.delete),
                        )
                        // The waveform is seekable here: it draws state.playProgress, and drags
                        // report the new fraction to onPlayProgressChange, while the drag-finished
                        // event is ignored.
                        WaveformSlider(
                            modifier = Modifier.weight(1f),
                            progress = state.playProgress,
                            amplitudes = state.amplitudes,
                            onProgressChange = callbacks.onPlayProgressChange,
                            onProgressChangeFinish = {},
                        )
                        DurationText(text = state.playTimeText)
                        // The button toggles on isPlaying. When it is false, it shows play and
                        // calls onPlayClick; when it is true, it shows pause and calls
                        // onPauseClick.
                        ActionButton(
                            modifier = Modifier.padding(end = 8.dp),
                            onClick = if (!state.isPlaying) callbacks.onPlayClick else callbacks.onPauseClick,
                            icon = if (!state.isPlaying) R.drawable.ic_play else R.drawable.ic_pause,
                            tint = appColors().primary,
                            label = stringResource(if (!state.isPlaying) R.string.play else R.string.pause),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun WaveformSlider(
    modifier: Modifier = Modifier,
    progress: Float,
    amplitudes: List<Int>,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinish: () -> Unit,
) {
    // The caller's modifier comes first and fixed 24dp width and height follow it. Colours are
    // read from LocalThemeColors rather than appColors(). Each spike takes 2dp plus 4dp of
    // padding, so about 6dp per amplitude.
    AudioWaveform(
        modifier = modifier
            .width(24.dp)
            .height(24.dp),
        waveformBrush = SolidColor(LocalThemeColors.current.divider),
        progressBrush = SolidColor(LocalThemeColors.current.primary),
        onProgressChangeFinished = onProgressChangeFinish,
        spikeWidth = 2.dp,
        spikeRadius = 1.dp,
        spikePadding = 4.dp,
        progress = progress,
        amplitudes = amplitudes,
        onProgressChange = onProgressChange,
    )
}

@Composable
fun DurationText(text: String) {
    // The text uses the theme's mediumRegular style and gets 8dp on each side, which keeps it
    // apart from the waveform and the button next to it.
    Text(
        text = text,
        style = LocalTypography.current.mediumRegular,
        modifier = Modifier.padding(horizontal = 8.dp),
    )
}

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int,
    tint: Color,
    label: String,
) {
    // The button is a fixed 56dp square, and the label doubles as the icon's content description
    // for accessibility.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(56.dp),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = label,
            tint = tint,
        )
    }
}

/**
 * The ColumnScope receiver lets the button use align(Alignment.End), so it can only be called
 * inside a Column. It always shows the ic_stop icon with no content description.
 */
@Composable
fun ColumnScope.RecordingIconButton(
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier
            .align(Alignment.End)
            .padding(top = 16.dp, end = 8.dp, bottom = 16.dp)
            .size(56.dp)
            .defaultMinSize(minWidth = 56.dp, minHeight = 56.dp),
        backgroundColor = LocalThemeColors.current.buttonBackground,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_stop),
            contentDescription = null
        )
    }
}
