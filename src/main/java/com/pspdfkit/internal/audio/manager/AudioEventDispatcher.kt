/*
 * Adds six notification calls to the audio mode listener interface: entering, changing and exiting
 * audio recording mode and audio playback mode. Each call passes the controller of its mode to
 * whoever handles the event.
 */
package com.pspdfkit.internal.audio.manager

import com.pspdfkit.ui.audio.AudioModeListeners
import com.pspdfkit.ui.audio.AudioPlaybackController
import com.pspdfkit.ui.audio.AudioRecordingController

internal interface AudioEventDispatcher : AudioModeListeners {
    fun notifyAudioRecordingModeEntered(audioRecordingController: AudioRecordingController)
    fun notifyAudioRecordingModeChanged(audioRecordingController: AudioRecordingController)
    fun notifyAudioRecordingModeExited(audioRecordingController: AudioRecordingController)
    fun notifyAudioPlaybackModeEntered(audioPlaybackController: AudioPlaybackController)
    fun notifyAudioPlaybackModeChanged(audioPlaybackController: AudioPlaybackController)
    fun notifyAudioPlaybackModeExited(audioPlaybackController: AudioPlaybackController)
}
