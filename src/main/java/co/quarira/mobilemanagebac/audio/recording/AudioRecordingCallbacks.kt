/*
 * Gathers one plain handler per recording-screen action, so the whole set passes around as a
 * single value.
 */
package co.quarira.mobilemanagebac.audio.recording

data class AudioRecordingCallbacks(
    val onCloseClick: () -> Unit,
    val onStartClick: () -> Unit,
    val onStopClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onPlayClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onPlayProgressChange: (Float) -> Unit,
    val onSendClick: () -> Unit
)
