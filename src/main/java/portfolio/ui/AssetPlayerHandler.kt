package portfolio.ui

import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import portfolio.VideoResultEntity
import app.callbacks.m_2

/**
 * Pairs the asset's video entity with the incoming argument before calling the optional action.
 */
class AssetPlayerHandler(
    val playerAction: ((VideoResultEntity, m_2) -> Unit)?,
    val asset: Asset
) : (m_2) -> Unit {
    override fun invoke(p1: m_2) {
        playerAction?.invoke(asset.videoEntity, p1)
    }
}
