/*
 * Bundles every handler a portfolio resource item can fire (link, image, file, audio, note,
 * description audio, social, video and quick actions) into one immutable value, so a caller can
 * pass a single parameter instead of nineteen separate lambdas.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.composables

import androidx.media3.exoplayer.ExoPlayer
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.AssetAction
import portfolio.VideoResultEntity

/**
 * The first eleven handlers are non-nullable and must always be supplied; the last eight are
 * nullable, so a caller can pass null for actions it does not offer. Data-class equality compares
 * each function value, so two instances built from freshly created lambdas compare unequal.
 */
data class PortfolioResourceItemContainerCallbacks(
    val onLinkClick: (PortfolioResource, String) -> Unit,
    val onImageClick: (PortfolioResource, Int) -> Unit,
    val onFileClick: (PortfolioResource, Int) -> Unit,
    val onAudioFileActionButtonClick: (PortfolioResource, Int) -> Unit,
    val onAudioFileProgressChange: (PortfolioResource, Int, Float) -> Unit,
    val onAudioFileProgressChangeFinish: (PortfolioResource, Int) -> Unit,
    val onNoteClick: (PortfolioResource) -> Unit,
    val onNoteLongClick: (PortfolioResource) -> Unit,
    val onAudioDescriptionActionClick: (PortfolioResource) -> Unit,
    val onAudioDescriptionProgressChange: (PortfolioResource, Float) -> Unit,
    val onAudioDescriptionProgressChangeFinish: (PortfolioResource) -> Unit,
    val onMoreClick: ((PortfolioResource) -> Unit)?,
    val onStarClick: ((PortfolioResource) -> Unit)?,
    val onLikeButtonClick: ((PortfolioResource) -> Unit)?,
    val onCommentButtonClick: ((PortfolioResource) -> Unit)?,
    val onConnectionButtonClick: ((PortfolioResource) -> Unit)?,
    val onFullScreenVideoPlayer: ((VideoResultEntity, ExoPlayer?) -> Unit)?,
    val onPlayPauseChangePlayer: ((Boolean, ExoPlayer?) -> Unit)?,
    val onQuickActionItemClick: ((AssetAction, PortfolioResource, Int) -> Unit)?
)
