/*
 * Groups the playback handlers; the remove handler is nullable, unlike the rest.
 */
package co.quarira.mobilemanagebac.audio

data class AudioPlayingCallbacks(
    val onActionClick: () -> Unit,
    val onProgressChange: (Float) -> Unit,
    val onProgressChangeFinish: () -> Unit,
    val onRemoveClick: (() -> Unit)?
)
