/*
 * Records microphone audio to a temporary AAC file, then plays it back, and publishes each stage
 * through a state flow. startRecording() sets up the recorder and launches a loop that adds one
 * amplitude sample every 100 ms and moves the state to Recording. When the 10-minute limit is
 * reached, the loop hands off to loadRecordedAmplitudes(), which extracts the file's waveform and
 * moves the state to Recorded. Once the state is Recorded, playAt, pausePlayback, resetPlayback
 * and markRecorded only change its playback fields. The recorder, the temp file, elapsedMs and the
 * two jobs are shared mutable state across all of these methods.
 */
package co.quarira.mobilemanagebac.audio.recording

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import app.media.AudioPlayer
import app.media.MediaRecorderHolder
import app.media.CountryCodeHelper
import app.audio.AudioTimeFormatter
import delegate.ArrayDequeDelegate
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import linc.com.amplituda.Amplituda
import timber.log.Timber

/**
 * Manages the lifecycle of audio recording and playback.
 */
class AudioRecordingHelper(
    internal val cacheProvider: CountryCodeHelper,
    private val recorderHolder: MediaRecorderHolder,
    internal val playerManager: AudioPlayer,
    private val timeFormatter: AudioTimeFormatter,
    private val context: Context,
    internal val applicationScope: CoroutineScope
) {
    /**
     * Moves Idle → Recording → Recorded and back to Idle; the playback methods update the Recorded
     * state only when it is already the current value.
     */
    internal val _state = MutableStateFlow<AudioRecordingState>(AudioRecordingState.Idle)
    val stateFlow: StateFlow<AudioRecordingState> = _state.asStateFlow()

    internal val _amplitudeEvents = MutableSharedFlow<AudioRecordingReadyToSend>()
    val amplitudeFlow = _amplitudeEvents.asSharedFlow()

    /**
     * Emits true once, when the recording loop reaches its time limit.
     */
    private val _timeLimitEvents = MutableSharedFlow<Boolean>()
    val timeLimitFlow = _timeLimitEvents.asSharedFlow()

    private var amplitudeJob: Job? = null
    private var playbackJob: Job? = null
    private val recordingAmplitudes: ArrayDeque<Int> by ArrayDequeDelegate()
    /**
     * Counted in 100 ms ticks by the recording loop, not read from a clock, so it can differ from
     * the real length of the file.
     */
    internal var elapsedMs = 0
    internal var outputFile: File? = null

    /** Start recording from microphone. */
    fun startRecording() {
        elapsedMs = 0
        recordingAmplitudes.clear()
        // Deletes the previous recording, so only one temp file is kept per helper.
        outputFile?.delete()

        val tmpFile = File.createTempFile("tmp_audio_file_", ".aac", cacheProvider.context.cacheDir)
        tmpFile.setWritable(true, false)
        tmpFile.createNewFile()
        tmpFile.deleteOnExit()
        outputFile = tmpFile

        // API 31 and later use the constructor that takes a Context; older releases only have the
        // no-argument form.
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(recorderHolder.context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        recorder.setOutputFile(tmpFile)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setAudioEncodingBitRate(128000)
        recorder.setAudioSamplingRate(44100)

        // If prepare fails, the recorder is released and the state stays as it was, but outputFile
        // already points to the new empty file.
        try {
            recorder.prepare()
        } catch (e: IOException) {
            Timber.d("prepare() failed")
            recorder.release()
            return
        }

        // Runs only after prepare() has succeeded above.
        recorder.start()
        recorderHolder.recorder = recorder

        _state.value = AudioRecordingState.Recording(
            amplitudes = recordingAmplitudes.toList(),
            recordingTimeText = timeFormatter.formatTime(elapsedMs),
        )

        // Each tick reads maxAmplitude, which on Android is the peak since the previous read, so
        // each sample covers roughly the last 100 ms.
        amplitudeJob = applicationScope.launch {
            if (!isActive) return@launch
            delay(100)
            while (true) {
                // 6000 ticks of 100 ms add up to the 600000 ms limit checked below.
                elapsedMs += 100
                val timeText = timeFormatter.formatTime(elapsedMs)

                // A recorder that has been cleared from the holder is recorded as a sample of 0.
                val maxAmplitude = recorderHolder.recorder?.maxAmplitude ?: 0
                recordingAmplitudes.addLast(maxAmplitude)

                // Normalize amplitudes to 0–100 range. 0 = min amplitude, 100 = max amplitude.
                val amplitudes = recordingAmplitudes.toList()
                    .map { it.toFloat() }
                    .let { list ->
                        list.map { value ->
                            val range = list.max() - list.min()
                            (if (range == 0f) 0f else (value - list.min()) / range) * 100f
                        }
                    }
                    .map { it.roundToInt() }

                _state.update {
                    AudioRecordingState.Recording(
                        amplitudes = amplitudes,
                        recordingTimeText = timeText,
                    )
                }

                // Recording stops automatically after 10 minutes
                if (elapsedMs >= 600_000L) {
                    _timeLimitEvents.emit(true)
                    break
                }
                // When the job is cancelled, for example by stopRecorder, it exits here or at the
                // delay and never reaches loadRecordedAmplitudes.
                if (!isActive) return@launch
                delay(100)
            }

            // Post-recording processing: compute waveform amplitudes and transition to Recorded state
            loadRecordedAmplitudes()
        }
    }

    /** Stop recording and return to Idle. */
    fun stopAndReset() {
        stopRecorder()
        // Goes straight to Idle without a Recorded stage, so no waveform is extracted.
        _state.update { AudioRecordingState.Idle }
    }

    /** Cancel playback and return to Idle. */
    fun cancelAndReset() {
        cancelPlaybackJob()
        playerManager.release()
        _state.update { AudioRecordingState.Idle }
    }

    /** Start playback at given fraction (0.0..1.0). */
    fun playAt(fraction: Float) {
        val file = outputFile ?: return
        val uri = Uri.fromFile(file)

        // Playback happens in three steps: prepare, then seek to the requested fraction, then
        // start on seek complete; for example, 0.5 of an 8000 ms duration seeks to 4000.
        playerManager.play(
            uri = uri,
            onPrepared = {
                val position = (fraction * playerManager.getDuration()).roundToInt()
                playerManager.mediaPlayer?.seekTo(position)
            },
            onSeekComplete = {
                playerManager.mediaPlayer?.start()
                val recorded = _state.value as? AudioRecordingState.Recorded
                if (recorded != null) {
                    _state.update { recorded.copy(isPlaying = true) }
                }
                // Progress tracking coroutine (~20fps)
                playbackJob = applicationScope.launch {
                    while (isActive) {
                        // Stops polling when no positive duration is available, which also avoids
                        // dividing by zero.
                        if (playerManager.getDuration() <= 0) break
                        // Progress is the current position divided by the duration, for example
                        // 2000 / 8000 = 0.25.
                        val fraction = (playerManager.mediaPlayer?.currentPosition ?: 0) * 1f / playerManager.getDuration()
                        val currentPos = playerManager.mediaPlayer?.currentPosition ?: 0
                        val total = playerManager.getDuration()
                        val playTimeText = timeFormatter.formatTimeRange(currentPos, total)
                        val current = _state.value as? AudioRecordingState.Recorded
                        if (current != null) {
                            _state.update {
                                current.copy(
                                    playProgress = fraction,
                                    playTimeText = playTimeText,
                                )
                            }
                        }
                        delay(50)
                    }
                }
            },
            onCompletion = {
                markRecorded()
            },
        )
    }

    /** Pauses current playback and preserves playProgress. */
    fun pausePlayback() {
        cancelPlaybackJob()
        playerManager.mediaPlayer?.pause()
        val recorded = _state.value as? AudioRecordingState.Recorded
        if (recorded != null) {
            _state.update { recorded.copy(isPlaying = false) }
        }
    }

    /** Aborts current playback, resumes from beginning. */
    fun resetPlayback() {
        cancelPlaybackJob()
        playerManager.stop()
        playAt(0f)
    }

    /** Transition to Recorded state with final duration text. Called by onCompletePlaying. */
    fun markRecorded() {
        // Run as the player's onCompletion callback, so reaching the end releases the player and
        // shows the full duration with progress reset to 0.
        playerManager.stop()
        playerManager.release()
        cancelPlaybackJob()
        val finalTime = timeFormatter.formatTimeRange(0, elapsedMs)
        val recorded = _state.value as? AudioRecordingState.Recorded
        if (recorded != null) {
            _state.update {
                recorded.copy(
                    playProgress = 0f,
                    playTimeText = finalTime,
                    isPlaying = false,
                )
            }
        }
    }

    /** Discard recorded audio and return to Idle. */
    fun discardRecording() {
        // The state becomes Idle first, so a recording loop that is still running cannot move on
        // to Recorded.
        _state.update { AudioRecordingState.Idle }
        stopRecorder()
        elapsedMs = 0
        recordingAmplitudes.clear()
        outputFile?.delete()
        recorderHolder.recorder?.release()
        recorderHolder.recorder = null
        cancelPlaybackJob()
    }

    /** Post-recording: load amplitudes into Recorded state. */
    fun loadRecordedAmplitudes() {
        // This guard lets only a recording in progress be finalized; calls in any other state do
        // nothing.
        if (_state.value !is AudioRecordingState.Recording) return
        stopRecorder()

        // When there is no output file, amplitudes is null and the Recorded state gets an empty
        // list.
        val amplitudes = outputFile?.let { file ->
            Amplituda(context).processAudio(file).get { e -> Timber.e(e) }.amplitudesAsList()
        }

        val finalTime = timeFormatter.formatTimeRange(0, elapsedMs)
        _state.update {
            AudioRecordingState.Recorded(
                amplitudes = amplitudes.orEmpty(),
                playTimeText = finalTime,
                playProgress = 0f,
                isPlaying = false,
            )
        }
    }

    /** Helper — cancel playback coroutine. */
    internal fun cancelPlaybackJob() {
        // Setting the reference to null lets a later playAt start a fresh progress job.
        playbackJob?.cancel()
        playbackJob = null
    }

    /** Helper — stop and release recorder. */
    internal fun stopRecorder() {
        // Cancelling the tick loop first stops it from reading a recorder that is about to be
        // released.
        amplitudeJob?.cancel()
        amplitudeJob = null
        // stop() is called only when the recorder reports a positive peak, while release() runs in
        // every case.
        if ((recorderHolder.recorder?.maxAmplitude ?: 0) > 0) {
            recorderHolder.recorder?.stop()
        }
        recorderHolder.recorder?.release()
        recorderHolder.recorder = null
    }
}
