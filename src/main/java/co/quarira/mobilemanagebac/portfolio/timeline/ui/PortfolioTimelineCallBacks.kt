/*
 * Bundles the handlers for the portfolio timeline into one immutable value, so a single object can
 * be passed down instead of dozens of separate lambdas. It holds no logic of its own. Each
 * property is a function reference supplied by whoever builds the instance, and the timeline code
 * calls whichever one matches a user action. Three handlers are nullable, so callers must check
 * for null before invoking them. getCachedWebView is the only function that returns a value, and
 * that value may itself be null.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import androidx.media3.exoplayer.ExoPlayer

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingCallbacks
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.rte.viewer.ui.RteViewer

import portfolio.AssetAction
import portfolio.VideoResultEntity

/**
 * As a data class, equals and hashCode compare every property, including each lambda. Lambdas
 * created anew for each instance generally differ, so two separately built instances with
 * equivalent code are usually unequal. copy can swap one handler while keeping the rest.
 */
data class PortfolioTimelineCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onStarClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onAddResource: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onListScroll: (Int) -> Unit,
    val onResourceItemPhotoClick: (PortfolioResource, Int) -> Unit,
    val onResourceItemFileClick: (PortfolioResource, Int) -> Unit,
    val onResourceItemAudioFileActionButtonClick: (PortfolioResource, Int) -> Unit,
    val onResourceItemAudioFileProgressChange: (PortfolioResource, Int, Float) -> Unit,
    val onResourceItemAudioFileProgressChangeFinish: (PortfolioResource, Int) -> Unit,
    val onResourceItemLinkClick: (PortfolioResource, String) -> Unit,
    val onResourceItemMoreClick: (PortfolioResource) -> Unit,
    val onResourceItemStarClick: (PortfolioResource) -> Unit,
    val onResourceItemLikeClick: (PortfolioResource) -> Unit,
    val onResourceItemCommentClick: (PortfolioResource) -> Unit,
    val onResourceItemConnectionClick: (PortfolioResource) -> Unit,
    val onResourceItemEventClick: (PortfolioResource, Event) -> Unit,
    val onResourceItemEventActionClick: (PortfolioResource, Event) -> Unit,
    val onResourceNoteItemClick: (PortfolioResource) -> Unit,
    val onResourceNoteItemLongClick: (PortfolioResource) -> Unit,
    val onResourceItemQuickActionItemClick: ((AssetAction, PortfolioResource, Int) -> Unit)?,
    val onResourceItemFullScreenVideoPlayer: ((VideoResultEntity, ExoPlayer) -> Unit)?,
    val onResourceItemPlayPauseChangePlayer: ((Boolean, ExoPlayer) -> Unit)?,
    val onReflectionRteDetailsClick: (PortfolioResource) -> Unit,
    val onWebViewCreate: (PortfolioResource, RteViewer) -> Unit,
    val getCachedWebView: (PortfolioResource) -> RteViewer?,
    val audioRecordingCallbacks: AudioRecordingCallbacks,
    val onAudioDescriptionActionClick: (PortfolioResource) -> Unit,
    val onAudioDescriptionProgressChange: (PortfolioResource, Float) -> Unit,
    val onAudioDescriptionProgressChangeFinish: (PortfolioResource) -> Unit,
    val onOralSubmissionActionClick: (PortfolioResource) -> Unit,
    val onOralSubmissionProgressChange: (PortfolioResource, Float) -> Unit,
    val onOralSubmissionProgressChangeFinish: (PortfolioResource) -> Unit,
)
