package app.audio

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Audio player data wrapper
 *
 * @property audioTimeFormatter formatter of the playing time text
 * @property url url to the audio source to play
 * @property duration duration of the audio, -1 when unknown
 */
class AudioPlayingState(
    val audioTimeFormatter: AudioTimeFormatter,
    val url: String,
    var duration: Int,
) {
    /**
     * Audio playing progress state
     */
    val progress: MutableFloatState = mutableFloatStateOf(0f)

    /**
     * Audio playing time stringified state
     */
    val timeText: MutableState<String> = mutableStateOf(formatTime(0))

    /**
     * Audio playing state
     */
    val playState: MutableState<PlaybackState> = mutableStateOf(PlaybackState.IDLE)

    /**
     * A duration of -1 means unknown, so placeholders replace both times rather than formatting
     * with -1.
     */
    fun formatTime(currentPos: Int) = if (duration == -1) "--:-- / --:--"
        else audioTimeFormatter.formatTimeRange(currentPos, duration)

    /**
     * Playback state enum
     */
    enum class PlaybackState {
        // Shown as the play icon whenever the state is not PLAYING or PREPARING.
        IDLE, PREPARING, PLAYING
    }
}
