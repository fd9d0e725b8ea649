package app.callbacks

import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

/**
 * Audio focus state of a player. Focus changes arrive through [FocusChangeListener] and are
 * handled on the main thread by [AudioFocusRunnable], which sets the focus state and sends the
 * player commands (1 play, 0 pause, -1 stop) to [playerCommandListener].
 */
class AudioFocusHandler(
    private val audioManager: AudioManager,
    private val playerCommandListener: (Int) -> Unit
) {
    /** Attributes of the audio being played; speech (content type 1) pauses instead of ducking. */
    var audioSettings: AudioAttributes? = null

    /**
     * This is 0 until a focus change arrives, and abandonFocus sets it back to 0.
     */
    var focusState = 0
        private set

    val focusChangeListener = FocusChangeListener(this)

    fun setFocusState(state: Int) {
        focusState = state
    }

    fun notifyPlayerCommand(command: Int) {
        playerCommandListener(command)
    }

    fun abandonFocus() {
        // Abandoning is matched by listener, so this must be the same focusChangeListener instance
        // held above.
        audioManager.abandonAudioFocus(focusChangeListener)
        focusState = 0
    }

    /** Posts each focus change of [owner] to the main thread. */
    class FocusChangeListener(val owner: AudioFocusHandler) : AudioManager.OnAudioFocusChangeListener {
        /**
         * The handler is bound to the main looper, so focus changes are handled on the main thread
         * whatever thread the system calls back on.
         */
        private val handler = Handler(Looper.getMainLooper())

        override fun onAudioFocusChange(focusChange: Int) {
            handler.post(AudioFocusRunnable(focusChange, 0, this))
        }
    }
}
