/*
 * Supplies a shared AudioRecordingCallbacks instance whose eight handlers all do nothing.
 */
package audio.recording.compose

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks

object AudioRecordingDefaults {
    val callbacks = AudioRecordingCallbacks(
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
