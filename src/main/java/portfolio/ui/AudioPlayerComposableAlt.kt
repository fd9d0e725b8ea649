/*
 * Replays an audioAsset call for a fixed asset and callbacks each time it is invoked with a
 * Composer.
 */
package portfolio.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.portfolio.data.model.Asset

class AudioPlayerComposableAlt(
    val asset: Asset,
    val callbacks: AudioPlayingCallbacks,
    val changedFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // Sets the lowest bit of the stored flags before updateChangedFlags; p2 is ignored.
        audioAsset(asset, callbacks, p1, updateChangedFlags(changedFlags or 1))
    }
}
