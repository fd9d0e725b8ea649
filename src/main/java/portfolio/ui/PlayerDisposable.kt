package portfolio.ui

import androidx.compose.runtime.DisposableEffectResult

internal class PlayerDisposable(
    val player: x5.m_2,
) : DisposableEffectResult {

    /**
     * Releases the player when the effect leaves composition. It must not be used afterwards.
     */
    override fun dispose() {
        player.release()
    }

}
