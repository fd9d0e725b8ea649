/*
 * Passes a fixed asset's videoEntity and each given player to an optional action; a null action
 * makes invoking do nothing.
 */
package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import portfolio.VideoResultEntity
import androidx.media3.exoplayer.ExoPlayer

class AssetPlayerHandler(
    val playerAction: ((VideoResultEntity, ExoPlayer) -> Unit)?,
    val asset: Asset
) : (ExoPlayer) -> Unit {
    override fun invoke(player: ExoPlayer) {
        playerAction?.invoke(asset.videoEntity, player)
    }
}
