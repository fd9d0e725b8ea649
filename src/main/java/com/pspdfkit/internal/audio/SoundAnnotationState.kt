/*
 * Lists the stopped, recording and playing states, plus their paused variants.
 */
package com.pspdfkit.internal.audio

internal enum class SoundAnnotationState {
    STOPPED, RECORDING, RECORDING_PAUSED, PLAYING, PLAYING_PAUSED
}
