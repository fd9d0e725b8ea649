/*
 * Keeps the state of one resource's screen. The like, star and copy actions call the same
 * functions the timeline uses, so both screens act alike. Only audioRecordingState of the UI state
 * is ever changed here, and selectedResource and rteViewers are plain mutable fields.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.viewModel

import android.content.Context
import app.audio.AudioPlayingHelper
import app.base.BaseViewModelCompose
import app.network.ResourceActionsRepository
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHelper
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.copyResourceText
import co.quarira.rte.viewer.ui.RteViewer
import portfolio.timeline.async.resourceLikeClick
import portfolio.timeline.async.resourceStarClick
import singleresource.SinglePortfolioResourceUiState

/**
 * Holds one portfolio resource's screen: its audio recording panel and the players of its audio,
 * the resource an open menu acts on, and the rich text viewers of its reflection. The handlers in
 * singleResource/ui do the work of each action on this model.
 */
class SinglePortfolioResourceViewModel(
    val resourceManager: ResourceHelper,
    val resourceActionsRepository: ResourceActionsRepository,
    val audioRecordingHelper: AudioRecordingHelper,
    val audioPlayingHelper: AudioPlayingHelper,
    val context: Context,
) : BaseViewModelCompose<SinglePortfolioResourceUiState>(SinglePortfolioResourceUiState()) {

    /** The resource the open more menu acts on. */
    var selectedResource: PortfolioResource? = null

    /** Rich text viewers of the reflections, by the resource's prefixed id. */
    val rteViewers = mutableMapOf<String, RteViewer>()

    /** Opens the recording panel in the given state, or closes it with null. */
    fun startAudioRecording(state: AudioRecordingState?) {
        // Every other field of the state is kept as it is.
        setState(this.state.copy(audioRecordingState = state))
    }

    /**
     * A note copies its body; other kinds copy the url of the asset at index, or the link when
     * there is none.
     */
    fun copyResource(resource: PortfolioResource, index: Int) = context.copyResourceText(resource, index)

    /**
     * This suspends, so callers must run it in a coroutine; the result is whatever
     * resourceLikeClick returns.
     */
    suspend fun likeResource(resource: PortfolioResource) = resourceLikeClick(resource, resourceActionsRepository)

    suspend fun starResource(resource: PortfolioResource) = resourceStarClick(resource, resourceActionsRepository)
}
