package portfolio.base

import co.quarira.mobilemanagebac.R
import app.audio.AudioPlayingHelper
import app.base.BaseViewModelCompose
import app.route.StringPair
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import audio.recording.compose.prepareToSend

/**
 * Shared base for portfolio edit screens that record audio and play back an attached track.
 */
abstract class BaseEditPortfolioResourceViewModel<State: PortfolioResourceState>(
    internal val audioPlayingHelper: AudioPlayingHelper,
    internal val audioRecordingHelper: AudioRecordingHelper,
    private val resourceManager: ResourceHelper,
    initialState: State,
) : BaseViewModelCompose<State>(initialState) {

    /**
     * All three collectors live in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        audioRecordingHelper.stateFlow
            .onEach(::onAudioRecordingState)
            .launchIn(viewModelScope)
        // The emitted flag is ignored; any emission means the recording hit its time limit.
        audioRecordingHelper.timeLimitFlow
            .onEach {
                // The same title and description pair is sent for every time-limit emission, so
                // repeated emissions give repeated events.
                sendEvent(
                    StringPair(
                        resourceManager.getString(R.string.time_limit_reached),
                        resourceManager.getString(R.string.time_limit_reached_recording_description)
                    )
                )
            }
            .launchIn(viewModelScope)
        // Amplitude updates are forwarded as ready-to-send values, so subclasses decide when a
        // recording is complete.
        audioRecordingHelper.amplitudeFlow
            .onEach(::onAudioReadyToSend)
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing when the state holds no audio item.
     */
    fun playCurrentAudio() {
        state.audioItem?.let {
            audioPlayingHelper.selectTrack(it)
        }
    }

    fun onAudioDescriptionPlayClick() = playCurrentAudio()

    /** Seeking the attached track releases the recorder first. */
    fun onAudioDescriptionProgressChange(progress: Float) {
        audioRecordingHelper.discardRecording()
        state.audioItem?.let { audioPlayingHelper.updateProgress(it, progress) }
    }

    fun onAudioDescriptionProgressChangeFinish() {
        state.audioItem?.let { audioPlayingHelper.seek(it) }
    }

    fun onAudioRecordingStartClick() = audioRecordingHelper.startRecording()

    fun onAudioRecordingCloseClick() = audioRecordingHelper.stopAndReset()

    fun onAudioRecordingStopClick() = audioRecordingHelper.loadRecordedAmplitudes()

    fun onAudioRecordingDeleteClick() = audioRecordingHelper.discardRecording()

    /** Plays the recorded clip from its beginning. */
    fun onAudioRecordingPlayClick() = audioRecordingHelper.resetPlayback()

    fun onAudioRecordingPauseClick() = audioRecordingHelper.pausePlayback()

    /** Stops the running playback before playing on from [progress], so two never overlap. */
    fun onAudioRecordingPlayProgressChange(progress: Float) = with(audioRecordingHelper) {
        cancelPlaybackJob()
        playerManager.stop()
        playAt(progress)
    }

    /**
     * Marks the recording final and hands it over in the background; the recorder is Idle again
     * at once. The finished file arrives through [onAudioReadyToSend].
     */
    fun onAudioRecordingSendClick() = with(audioRecordingHelper) {
        markRecorded()
        applicationScope.launch { prepareToSend() }
        _state.update { AudioRecordingState.Idle }
    }

    abstract fun onAudioRecordingState(recordingState: AudioRecordingState)

    abstract fun onAudioReadyToSend(readyToSend: AudioRecordingReadyToSend)
}
