/*
 * Bundles every handler that a portfolio resource item hands user actions to, each invoked with
 * the PortfolioResource it concerns. Because it is a data class, equality and hashing compare the
 * stored function values, so instances built from fresh lambdas do not compare equal. The nullable
 * handlers can be left unset, while the rest must always be supplied.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.student.ui

import androidx.media3.exoplayer.ExoPlayer
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.rte.viewer.ui.RteViewer
import portfolio.AssetAction
import portfolio.VideoResultEntity

/**
 * Per-file handlers pick the file by its Int position; onAudioFileProgressChangeFinish passes an
 * Int named uid, whereas onLinkClick passes a String uid. onReflectionWebViewCreate receives an
 * RteViewer built for an item, and getReflectionCachedWebView looks one up for an item, returning
 * null when there is none. onQuickActionItemClick also carries an AssetAction and an
 * applicationAccessId.
 */
data class PortfolioResourceItemContainerCallbacks(
    val onHeaderClick: (item: PortfolioResource) -> Unit,
    val onLinkClick: (item: PortfolioResource, uid: String) -> Unit,
    val onImageClick: (item: PortfolioResource, index: Int) -> Unit,
    val onFileClick: (item: PortfolioResource, index: Int) -> Unit,
    val onAudioFileActionButtonClick: (item: PortfolioResource, index: Int) -> Unit,
    val onAudioFileProgressChange: (item: PortfolioResource, index: Int, progress: Float) -> Unit,
    val onAudioFileProgressChangeFinish: (item: PortfolioResource, uid: Int) -> Unit,
    val onNoteClick: (item: PortfolioResource) -> Unit,
    val onNoteLongClick: (item: PortfolioResource) -> Unit,
    val onAudioDescriptionActionClick: (item: PortfolioResource) -> Unit,
    val onAudioDescriptionProgressChange: (item: PortfolioResource, progress: Float) -> Unit,
    val onAudioDescriptionProgressChangeFinish: (item: PortfolioResource) -> Unit,
    val onMoreClick: ((item: PortfolioResource) -> Unit)?,
    val onStarClick: ((item: PortfolioResource) -> Unit)?,
    val onLikeButtonClick: ((item: PortfolioResource) -> Unit)?,
    val onCommentButtonClick: ((item: PortfolioResource) -> Unit)?,
    val onLearningConnectionsButtonClick: ((item: PortfolioResource) -> Unit)?,
    val onFullScreenVideoPlayer: ((videoData: VideoResultEntity, player: ExoPlayer) -> Unit)?,
    val onPlayPauseChangePlayer: ((isPlaying: Boolean, player: ExoPlayer) -> Unit)?,
    val onOralSubmissionActionClick: (item: PortfolioResource) -> Unit,
    val onOralSubmissionProgressChange: (item: PortfolioResource, progress: Float) -> Unit,
    val onOralSubmissionProgressChangeFinish: (item: PortfolioResource) -> Unit,
    val onResourceItemEventClick: (resource: PortfolioResource, event: Event) -> Unit,
    val onResourceItemEventActionClick: (resource: PortfolioResource, event: Event) -> Unit,
    val onReflectionRteDetailsClick: (item: PortfolioResource) -> Unit,
    val onReflectionWebViewCreate: (item: PortfolioResource, rteViewer: RteViewer) -> Unit,
    val getReflectionCachedWebView: (item: PortfolioResource) -> RteViewer?,
    val onQuickActionItemClick: ((
	action: AssetAction,
	resource: PortfolioResource,
	applicationAccessId: Int
    ) -> Unit)?
)
