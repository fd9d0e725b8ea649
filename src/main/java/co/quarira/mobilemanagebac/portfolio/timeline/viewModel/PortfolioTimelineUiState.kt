/*
 * Holds one snapshot of what the portfolio timeline screen renders: the toolbar subtitle, loading
 * overlays, empty-state flags, the resource list and the filter dialog state, as a UiState. The
 * resource list is also exposed as a persistent immutable list, built once when the instance is
 * created.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import kotlinx.collections.immutable.toPersistentList
import portfolio.timeline.compose.PortfolioTimelineFilterDialogUiState
import kotlinx.collections.immutable.ImmutableList

data class PortfolioTimelineUiState(
    val toolbarSubTitle: String?,
    val backButtonVisible: Boolean,
    val loading: Boolean,
    val loadingTransparentBackground: Boolean,
    val loadingItems: Boolean,
    val addButtonEnabled: Boolean,
    val filterApplied: Boolean,
    val starredApplied: Boolean,
    val empty: Boolean,
    val emptyDescription: String,
    val emptyStarred: Boolean,
    val emptyFilter: Boolean,
    val resourceList: List<PortfolioResource>,
    val rteHost: String,
    val showFilterDialog: Boolean,
    val filterUiState: PortfolioTimelineFilterDialogUiState,
    val audioRecordingState: AudioRecordingState?,
) : UiState {
    /**
     * Set in the initializer, so each copy() with a new resourceList rebuilds it, and both vals
     * always hold the same items.
     */
    val immutableResourceList: ImmutableList<PortfolioResource> = resourceList.toPersistentList()
}
