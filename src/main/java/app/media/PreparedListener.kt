/*
 * Adapter that runs the given callback when MediaPlayer reports preparation finished.
 */
package app.media

import android.media.MediaPlayer

class PreparedListener(private val onPreparedAction: () -> Unit) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        onPreparedAction()
    }
}
