/*
 * Click handler that captures one state snapshot and the callbacks.
 */
package co.quarira.mobilemanagebac.audio.recording

class StopRecordingClick(
    private val state: AudioRecordingState,
    private val callbacks: AudioRecordingHoldCallbacks,
) : () -> Unit {
    override fun invoke(): Unit {
        // It acts only on Idle and calls onRecordButtonClick; any other state is ignored.
        if (state is AudioRecordingState.Idle) {
            callbacks.onRecordButtonClick()
        }
    }
}
