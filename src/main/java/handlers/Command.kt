/*
 * Abstract command with a kind and size that acts on audio track state.
 */
package handlers

import audio.AudioTrackState

abstract class Command(val kind: Int, val size: Int) {
    abstract fun execute(state: AudioTrackState)
}
