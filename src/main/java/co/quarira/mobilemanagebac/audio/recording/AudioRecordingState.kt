/*
 * Models the recorder as exactly one of three states: Idle carries nothing, while Recording and
 * Recorded both keep amplitude samples plus display text.
 */
package co.quarira.mobilemanagebac.audio.recording

sealed interface AudioRecordingState {
    object Idle: AudioRecordingState

    data class Recording(
        val amplitudes: List<Int>,
        val recordingTimeText: String
    ): AudioRecordingState

    data class Recorded(
        val amplitudes: List<Int>,
        val playTimeText: String,
        val playProgress: Float,
        val isPlaying: Boolean
    ): AudioRecordingState
}
