package app.media

import android.media.MediaPlayer
import logging.Logger

/**
 * Logs playback errors; returns false so the player goes on to call its completion listener.
 */
class PlayerErrorListener : MediaPlayer.OnErrorListener {
    /**
     * Returning true instead would stop the player from calling its completion listener after an
     * error.
     */
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.d("MediaPlayer error: what=$what, extra=$extra")
        return false
    }
}
