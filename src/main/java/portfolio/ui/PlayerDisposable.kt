/*
 * Releases the held ExoPlayer when the Compose effect that returned this result is disposed.
 */
package portfolio.ui

import androidx.compose.runtime.DisposableEffectResult

internal class PlayerDisposable(
    val player: androidx.media3.exoplayer.ExoPlayer,
) : DisposableEffectResult {

    override fun dispose() {
        player.release()
    }

}
