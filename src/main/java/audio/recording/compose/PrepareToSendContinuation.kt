package audio.recording.compose

import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend

/**
 * Generates a content:// URI via FileProvider and emits
 * [AudioRecordingReadyToSend] with the recording's duration in seconds.
 */
internal suspend fun AudioRecordingHelper.prepareToSend() {
    // Without a recorded file there is nothing to share, so nothing is emitted.
    val file = outputFile ?: return
    // The authority string must match the FileProvider declared in the manifest, or getUriForFile
    // throws.
    val uri = FileProvider.getUriForFile(cacheProvider.context, "co.quarira.mobilemanagebac.fileprovider", file)
    // Elapsed milliseconds become seconds, for example 2500 ms gives 2.5.
    val durationSeconds = elapsedMs.toFloat() / 1_000f
    _amplitudeEvents.emit(AudioRecordingReadyToSend(uri, durationSeconds))
}
