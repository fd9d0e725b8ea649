/*
 * Adapter that forwards MediaPlayer seek-complete events to a plain callback function.
 */
package app.media

import android.media.MediaPlayer

class SeekCompleteListener(private val onSeekCompleteAction: () -> Unit) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mediaPlayer: MediaPlayer) {
        onSeekCompleteAction()
    }
}
