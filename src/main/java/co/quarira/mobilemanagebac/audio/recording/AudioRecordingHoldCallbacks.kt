/*
 * Holds the handlers for a hold-to-record control, covering button click and long click, playback,
 * seeking, and finishing, sending or cancelling.
 */
package co.quarira.mobilemanagebac.audio.recording

data class AudioRecordingHoldCallbacks(
    val onRecordButtonClick: () -> Unit,
    val onRecordButtonLongClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onPlayClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onRecordingFinish: () -> Unit,
    val onRecordingFinishAndSend: () -> Unit,
    val onRecordingCancel: () -> Unit,
    val onPlayProgressChange: (Float) -> Unit,
)
