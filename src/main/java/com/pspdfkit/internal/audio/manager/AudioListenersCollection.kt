/*
 * Keeps the playback and recording mode listeners in two separate collections and forwards each
 * mode event to the listeners of the matching kind. Add and remove only change a collection. Each
 * notify method launches a new coroutine on the main dispatcher, which walks the collection and
 * calls one callback with the given controller. Delivery is therefore deferred: a notify call
 * returns before any listener runs, and the collection is read when the coroutine runs, not when
 * notify is called.
 */
package com.pspdfkit.internal.audio.manager

import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.ui.audio.AudioModeListeners.AudioPlaybackModeChangeListener
import com.pspdfkit.ui.audio.AudioModeListeners.AudioRecordingModeChangeListener
import com.pspdfkit.ui.audio.AudioPlaybackController
import com.pspdfkit.ui.audio.AudioRecordingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AudioListenersCollection : AudioEventDispatcher {

    /**
     * Listeners for playback mode events, read only by the three playback notify methods.
     */
    private val audioPlaybackModeChangeListeners =
        ListenerCollection<AudioPlaybackModeChangeListener>()
    /**
     * Listeners for recording mode events, read only by the three recording notify methods.
     */
    private val audioRecordingModeChangeListener =
        ListenerCollection<AudioRecordingModeChangeListener>()

    override fun addAudioPlaybackModeChangeListener(listener: AudioPlaybackModeChangeListener) {
        audioPlaybackModeChangeListeners.add(listener)
    }

    override fun addAudioRecordingModeChangeListener(listener: AudioRecordingModeChangeListener) {
        audioRecordingModeChangeListener.add(listener)
    }

    override fun notifyAudioPlaybackModeChanged(controller: AudioPlaybackController) {
        // Each call builds a fresh scope that is stored nowhere, so nothing here can cancel a
        // pending delivery. Because iteration happens inside the coroutine, a listener added after
        // this call but before the coroutine runs is also called.
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioPlaybackModeChangeListeners) {
                listener.onChangeAudioPlaybackMode(controller)
            }
        }
    }

    override fun notifyAudioPlaybackModeEntered(controller: AudioPlaybackController) {
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioPlaybackModeChangeListeners) {
                listener.onEnterAudioPlaybackMode(controller)
            }
        }
    }

    override fun notifyAudioPlaybackModeExited(controller: AudioPlaybackController) {
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioPlaybackModeChangeListeners) {
                listener.onExitAudioPlaybackMode(controller)
            }
        }
    }

    /**
     * Recording events get the same deferred main-thread delivery as playback events, but iterate
     * the recording listeners.
     */
    override fun notifyAudioRecordingModeChanged(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioRecordingModeChangeListener) {
                listener.onChangeAudioRecordingMode(controller)
            }
        }
    }

    override fun notifyAudioRecordingModeEntered(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioRecordingModeChangeListener) {
                listener.onEnterAudioRecordingMode(controller)
            }
        }
    }

    override fun notifyAudioRecordingModeExited(controller: AudioRecordingController) {
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in audioRecordingModeChangeListener) {
                listener.onExitAudioRecordingMode(controller)
            }
        }
    }

    /**
     * Removal affects only deliveries whose coroutine has not yet iterated the collection.
     */
    override fun removeAudioPlaybackModeChangeListener(listener: AudioPlaybackModeChangeListener) {
        audioPlaybackModeChangeListeners.remove(listener)
    }

    override fun removeAudioRecordingModeChangeListener(listener: AudioRecordingModeChangeListener) {
        audioRecordingModeChangeListener.remove(listener)
    }
}
