/*
 * Shows a list of task resources in a Compose screen and turns user actions into view-model calls.
 * View-model methods are bundled into a callback holder and passed to the screen along with the
 * view model's screen state. The view model sends UI events back, and handleEvent turns them into
 * an actions menu or navigation to the resources pager. Items are loaded again each time the
 * fragment resumes.
 */
package co.quarira.mobilemanagebac.taskResources.listScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.taskResources.listScreen.viewModel.TaskResourceListViewModel
import common.NavigationRequest
import common.createComposeView
import events.ShowActionsEvent
import resourceevents.OpenTaskResourceEvent
import screens.BaseComposeFragment
import screens.TaskResourceListScreen
import uistate.TaskResourceListUiState

class TaskResourceListFragment : BaseComposeFragment<TaskResourceListViewModel, TaskResourceListUiState>() {

    override val viewModel: TaskResourceListViewModel by viewModels()

    /**
     * The base class handles each event first. Any event that is not one of the two types matched
     * here is left to it alone.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is ShowActionsEvent -> showActions(viewModel::onMoreMainItemClick, event.items)
            is OpenTaskResourceEvent -> com.google.gson.internal.b_2.l(this).navigate(
                NavigationRequest(
                    R.id.TaskResourcesPagerFragment,
                    bundleOf(
                        "KEY_UNION_ID" to event.unionId,
                        "KEY_EVENT_ID" to event.eventId,
                        "KEY_RESOURCE_POSITION" to event.position,
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The method references are bound to the view model from viewModels(), which keeps one
        // instance per fragment across view recreation.
        val callBacks = TaskResourceListCallBacks(
            onRefreshContent = viewModel::onSwipeRefresh,
            onItemLinkClick = viewModel::onLinkClick,
            onItemMoreClick = viewModel::onStreamResourceMoreClick,
            onFileItemClick = viewModel::onFileClick,
            onFileMenuClick = viewModel::onFileMoreClick,
            onPhotoItemClick = viewModel::onPhotoItemClick,
            onTaskResourceClick = viewModel::onTaskResourceClick,
            onAddResourceButtonClick = viewModel::onAddResourcesClick,
            onScrollResources = viewModel::onScrollResourceList,
            onWebViewCreated = viewModel::onWebViewCreated,
            onWebViewLookup = viewModel::getCachedWebView
        )

        return createComposeView(requireContext()) {
            TaskResourceListScreen(
                state = viewModel.screenState,
                callBacks = callBacks
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreateView makes the list refetch on the first show and on
        // every return to this screen.
        viewModel.loadItems()
    }

}
