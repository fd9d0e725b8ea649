/*
 * Runs the caller's completion callback, then releases the owning AudioPlayer, so its mediaPlayer
 * becomes null.
 */
package app.media

import android.media.MediaPlayer

class CompletionListener(private val onCompletionAction: () -> Unit, private val player: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        onCompletionAction()
        player.release()
    }
}
