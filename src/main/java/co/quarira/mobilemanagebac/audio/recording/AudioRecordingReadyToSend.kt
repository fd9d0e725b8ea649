/*
 * Pairs a recording's content Uri with its length in seconds.
 */
package co.quarira.mobilemanagebac.audio.recording

import android.net.Uri

data class AudioRecordingReadyToSend(
    val uri: Uri,
    val durationInSeconds: Float
)
