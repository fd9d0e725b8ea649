/*
 * Plays one audio URI at a time through a MediaPlayer it owns, releasing the previous player on
 * each play call; listener classes forward prepared, seek and completion events to callbacks, and
 * completion releases the player.
 */
package app.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import logging.Logger

class AudioPlayer(private val context: Context) {

    internal var mediaPlayer: MediaPlayer? = null

    fun play(uri: Uri, onPrepared: () -> Unit, onSeekComplete: () -> Unit, onCompletion: () -> Unit) {
        // Freeing any earlier player first keeps at most one instance alive.
        release()
        val player = MediaPlayer()
        player.setDataSource(context, uri)
        player.setOnPreparedListener(PreparedListener(onPrepared))
        player.setOnSeekCompleteListener(SeekCompleteListener(onSeekComplete))
        player.setOnCompletionListener(CompletionListener(onCompletion, this))
        player.setOnErrorListener(PlayerErrorListener())
        mediaPlayer = player
        try {
            player.prepare()
        } catch (exception: IllegalStateException) {
            Logger.e(exception)
            release()
        }
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Returns -1 when no player exists.
     */
    fun getDuration() = mediaPlayer?.duration ?: -1
}
