/*
 * Holds every argument of one ResourceAudioContent call and replays that call when invoked with a
 * Composer, so the same audio block can be drawn again from the values captured at construction.
 */
package portfolio.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks

class AudioPlayerBlock(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val url: String,
    val caption: String,
    val label: String,
    val description: String,
    val playbackState: AudioPlayingState,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val position: Int,
    val isMuted: Boolean,
    val duration: Int,
    val isExpanded: Boolean,
    val isVisible: Boolean,
    val onPlay: () -> Unit,
    val onPause: () -> Unit,
    val onSeek: () -> Unit,
    val onClose: () -> Unit,
    val callbacks: AudioPlayingCallbacks,
    val content: (Modifier, Composer?, Int) -> Unit,
    val flags1: Int,
    val flags2: Int,
    val flags3: Int,
    val flags4: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // The received int p2 is unused. flags1 gets its lowest bit set before updateChangedFlags,
        // flags2 and flags3 go through updateChangedFlags as they are, and flags4 is passed on
        // raw.
        ResourceAudioContent(modifier, title, subtitle, url, caption, label, description, playbackState, isPlaying, isLoading, isEnabled, position, isMuted, duration, isExpanded, isVisible, onPlay, onPause, onSeek, onClose, callbacks, content, p1, updateChangedFlags(flags1 or 1), updateChangedFlags(flags2), updateChangedFlags(flags3), flags4)
    }
}
