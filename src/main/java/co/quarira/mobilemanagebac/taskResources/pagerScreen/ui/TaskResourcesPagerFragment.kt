/*
 * Shows the task resources pager in Compose, which renders the view model's state through
 * TaskResourcesPagerContent and sends taps back to view model methods. An ActionItemEvent opens an
 * action sheet whose choice goes to onMoreMainItemClick, and resuming may reload resources.
 */
package co.quarira.mobilemanagebac.taskResources.pagerScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import bp.BaseFragment
import co.quarira.mobilemanagebac.taskResources.pagerScreen.viewModel.TaskResourcesPagerViewModel
import gp.TaskResourcesPagerContent
import hp.TaskResourcesPagerUiState
import kotlinx.coroutines.launch
import app.base.UiEvent
import ya.ActionItemEvent

class TaskResourcesPagerFragment : BaseFragment<TaskResourcesPagerViewModel, TaskResourcesPagerUiState>() {

    override val viewModel: TaskResourcesPagerViewModel by viewModels()

    override fun handleEvent(event: UiEvent) {
        // Base handling runs first, and other events get nothing more here.
        super.handleEvent(event)
        when (event) {
            is ActionItemEvent -> showActionSheet(viewModel::onMoreMainItemClick, event.data)
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle rather than the fragment's, so
            // it is released when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Arguments are positional, so their order must match the TaskResourcesPagerCallbacks
            // constructor.
            val callbacks = TaskResourcesPagerCallbacks(
                { navigateBack() },
                viewModel::onLinkClick,
                viewModel::onFileClick,
                viewModel::onFileMoreClick,
                viewModel::onPhotoItemClick,
                viewModel::onStreamResourceMoreClick,
                viewModel::onAddResourcesClick,
            )
            setContent { TaskResourcesPagerContent(viewModel.state(), callbacks) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload only when no load is currently running
        if (viewModel.loadingJob?.isActive != true) {
            viewModel.coroutineScope.launch { viewModel.loadResources(needLoading = true) }
        }
    }
}
