/*
 * Plays one audio track at a time through a shared AudioPlayer and keeps each AudioPlayingState's
 * play state, progress and time text in step with it. Tracks are matched to currentTrack by url:
 * selecting the same url toggles play and pause, while a new url stops the old track and prepares
 * the new one. Preparation runs in prepareJob; its onPrepared callback seeks to the saved
 * progress, and seek completion starts playback and the polling loop in visualizationJob. stop
 * resets and forgets the track, and release also frees the player.
 */
package app.audio

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.media.AudioPlayer
import app.audio.AudioTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudioPlayingHelper(
    private val mediaPlayerManager: AudioPlayer,
    private val helper: AudioTimeFormatter,
    private val applicationScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher
) {

    private var currentTrack: AudioPlayingState? = null

    private var prepareJob: Job? = null

    private var visualizationJob: Job? = null

    /**
     * Converts a duration in seconds to milliseconds, so 2.5f gives 2500. A null duration is read
     * from the url's metadata on defaultDispatcher, and any failure there yields -1.
     */
    suspend fun createData(url: String, duration: Float?): AudioPlayingState {
        // -1 marks a duration that is not known yet
        val durationMs = when {
            duration == -1f -> -1
            duration == null -> withContext(defaultDispatcher) {
                runCatching {
                    MediaMetadataRetriever().run {
                        setDataSource(url)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: -1
                    }
                }.onFailure { Timber.e(it) }
                    .getOrDefault(-1)
            }

            else -> (duration * 1000).toInt()
        }

        return AudioPlayingState(
            audioTimeFormatter = helper,
            url = url,
            duration = durationMs,
        )
    }

    fun selectTrack(track: AudioPlayingState) {
        if (currentTrack?.url == track.url) {
            // IDLE covers both paused and not yet started, so selecting the same track again
            // resumes it instead of preparing it anew.
            if (track.playState.value == AudioPlayingState.PlaybackState.IDLE) {
                play()
            } else {
                pause()
            }
        } else {
            stop()
            currentTrack = track
            prepare(track)
        }
    }

    fun stopTrack(track: AudioPlayingState?) {
        if (track != null && currentTrack?.url == track.url) {
            release()
        }
    }

    /**
     * Moves a track's shown position without seeking the player. The time text is progress times
     * the millisecond duration, so 0.5 of 8000 shows formatTime(4000).
     */
    fun updateProgress(track: AudioPlayingState, progress: Float) {
        if (currentTrack?.url == track.url) {
            pause()
        } else {
            stop()
        }

        track.progress.floatValue = progress
        track.timeText.value = track.formatTime((progress * track.duration).toInt())
    }

    fun seek(track: AudioPlayingState) {
        if (currentTrack?.url == track.url) {
            // Progress is a fraction, so 0.25 of a 60000 ms player duration seeks to 15000.
            val newPosition = (track.progress.floatValue * mediaPlayerManager.getDuration()).toInt()
            mediaPlayerManager.mediaPlayer?.seekTo(newPosition)
        } else {
            currentTrack = track
            prepare(track)
        }
    }

    fun pause() {
        currentTrack?.playState?.value = AudioPlayingState.PlaybackState.IDLE
        prepareJob?.cancel()
        visualizationJob?.cancel()
        visualizationJob = null
        mediaPlayerManager.mediaPlayer?.pause()
    }

    private fun prepare(track: AudioPlayingState) {
        track.playState.value = AudioPlayingState.PlaybackState.PREPARING
        prepareJob?.cancel()
        prepareJob = applicationScope.launch(defaultDispatcher) {
            mediaPlayerManager.play(
                Uri.parse(track.url),
                onPrepared = {
                    if (currentTrack?.url == track.url) {
                        // Fills in a duration that createData could not find.
                        if (track.duration == -1) {
                            track.duration = mediaPlayerManager.getDuration()
                        }
                        mediaPlayerManager.mediaPlayer?.seekTo((track.progress.floatValue * mediaPlayerManager.getDuration()).toInt())
                    }
                },
                onSeekComplete = {
                    play()
                },
                onCompletion = {
                    release()
                }
            )
        }
    }

    private fun play() {
        mediaPlayerManager.mediaPlayer?.start()
        // Polls the player position every 100 ms to update the current track's progress
        visualizationJob = applicationScope.launch {
            while (isActive) {
                if (mediaPlayerManager.getDuration() == -1) break
                currentTrack?.apply {
                    val currentPosition = mediaPlayerManager.mediaPlayer?.currentPosition ?: 0
                    progress.floatValue = currentPosition.toFloat() / duration
                    timeText.value = formatTime(currentPosition)
                }
                delay(100)
            }
        }
        currentTrack?.playState?.value = AudioPlayingState.PlaybackState.PLAYING
    }

    fun stop() {
        pause()
        currentTrack?.also {
            it.progress.floatValue = 0f
            it.timeText.value = it.formatTime(0)
            it.playState.value = AudioPlayingState.PlaybackState.IDLE
        }
        // Clearing currentTrack makes later url checks fail, so selecting this track again
        // prepares it from scratch.
        currentTrack = null
        mediaPlayerManager.stop()
    }

    /**
     * Runs on playback completion and from stopTrack, and resets the track through stop before the
     * player is released.
     */
    internal fun release() {
        stop()
        mediaPlayerManager.release()
    }
}
