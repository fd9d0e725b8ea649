/*
 * Holds the fixed mono 16-bit PCM recording settings and a check that recording is possible only
 * when the manifest declares RECORD_AUDIO and the device has a microphone.
 */
package com.pspdfkit.internal.audio.recording

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import com.pspdfkit.internal.permission.PermissionProvider

/**
 * Bits per sample, matching the 16-bit PCM encoding below.
 */
private const val SAMPLE_SIZE = 16 // bit

private const val CHANNEL_COUNT = 1

private const val AUDIO_FORMAT_CHANNEL = AudioFormat.CHANNEL_IN_MONO

private const val AUDIO_FORMAT_ENCODING = AudioFormat.ENCODING_PCM_16BIT

private const val RECORDING_THREAD_JOIN_MS = 5000L

internal fun canRecordAudio(context: Context): Boolean {
    val permissionProvider = PermissionProvider.implementation(context)
    val hasRecordAudioPermission = permissionProvider.hasPermissionInManifest(Manifest.permission.RECORD_AUDIO)
    val hasMicrophoneFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
    // Returns false if either check fails.
    return hasRecordAudioPermission && hasMicrophoneFeature
}
