/*
 * Shows a Compose task roster backed by TasksRosterViewModel and turns the view model's UiEvents
 * into navigation, opened URLs, a spinner dialog or jobs launched on viewModel.scope. Fragment
 * result listeners take in picks from the action menu, the term filter dialog and the file picker.
 * A filter pick copies the chosen term into state, calls loadNextPage(1) and republishes the
 * filter icon flag. The fragment also sends two booleans back as fragment results: whether any
 * required actions exist and whether a term filter is active.
 */
package dorrerix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.ui.ObvaToCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import dialogs.DialogComposeManager
import kotlinx.coroutines.launch
import app.ui2.ArgumentsParcelable
import zensanor.BundleArgs
import zensanor.EmptyEvent
import zensanor.NoArgsEvent
import zensanor.TaskEvent
import zensanor.TaskIndexEvent
import zensanor.TasksRosterUiState

class TasksRosterFragment : BaseViewModelFragment<TasksRosterViewModel, TasksRosterUiState>() {
    /**
     * Being lateinit, this must be assigned before an EmptyEvent is consumed, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogComposeManager: DialogComposeManager
    override val viewModel by viewModels<TasksRosterViewModel>()

    override fun onReady() {
        // A missing value or one that is not an ActionItemResponse becomes null, so neither branch
        // below runs.
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, result ->
            val action = result["KEY_DIALOG_ACTION_MENU"] as? ActionItemResponse
            // The id check and the URL check are independent, so a "create_task" action that also
            // has a url both refreshes the task count and opens the link.
            if (action?.id == "create_task") {
                viewModel.scope.launch { viewModel.updateAllTasksQuantityJob() }
            }
            action?.url?.let {
                openUrl(it)
            }
        }
        setFragmentResultListener("ObvaToFilterDialogFragment") { _, result ->
            val term = result["ObvaToFilterDialogFragment"] as? Term
            val filterState = viewModel.state.filterState
            // Copying filterState keeps its other fields. A null term clears the filter, and
            // updateFilterIcon then reports false; it reads state, so it must run after this
            // setState.
            viewModel.setState(viewModel.state.copy(filterState = filterState.copy(chosenTerm = term)))
            viewModel.pagingHelper.loadNextPage(1)
            updateFilterIcon()
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class handles the event first, then this when adds the screen-specific
        // handling.
        super.consumeEvent(event)
        when (event) {
            is NoArgsEvent -> {
                openObvaToFilter()
            }

            is BundleArgs -> {
                findNavController().navigate(
                    R.id.EventTasksEdit,
                    event.args,
                    null
                )
            }

            is EmptyEvent -> {
                // Each spinner item is drawn by showTaskModeSpinner against the current taskMode,
                // and onTaskModeChanged is passed in as the selection callback.
                dialogComposeManager.show(
                    items = viewModel.state.spinnerList,
                    fragmentManager = childFragmentManager
                ) { item, listDialog ->
                    showTaskModeSpinner(
                        item,
                        viewModel.state.taskMode,
                        listDialog,
                        viewModel::onTaskModeChanged
                    )
                }
            }

            is TaskEvent -> {
                event.task.url?.let {
                    openUrl(it)
                }
            }

            is TaskIndexEvent -> {
                val task = event.task
                // Only the first action counts. A null or empty actions list gives a null id,
                // which falls to the else branch, where a null url does nothing.
                val action = task.actions?.getOrNull(0)
                when (action?.id) {
                    "submit_dropbox" -> {
                        // The index and task are stored before the picker opens so they are still
                        // held when its result comes back through the listener set in onResume.
                        viewModel.selectedIndex = event.index
                        viewModel.selectedTask = task
                        findNavController().navigate(FilePhotoPickerDialog.newDefaultInstance())
                    }

                    "open_in_ap" -> viewModel.scope.launch {
                        viewModel.openAssessPrepJob(task)
                    }

                    else -> {
                        action?.url?.let {
                            openUrl(it)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val callbacks = ObvaToCallbacks(
            viewModel::onItemClick,
            viewModel::onAddNewTaskClicked,
            viewModel::onFilterClicked,
            viewModel::onScrollList,
            viewModel::onRefresh,
            viewModel::onTaskActionClicked,
            viewModel::onTaskModeClicked
        )

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ObvaToContent(
                    viewModel.state,
                    callbacks,
                    viewModel.rolesManager.isTeacher()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateFilterIcon()
        viewModel.scope.launch { viewModel.checkItemSuspendLambda() }
        // This runs on every resume. Registering again under the same key replaces the earlier
        // listener instead of adding another.
        setFragmentResultListener("FilePhotoPickerDialog") { _, result ->
            val uriList = result.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            // A null or empty list starts no upload.
            if (!uriList.isNullOrEmpty()) {
                viewModel.scope.launch { viewModel.uploadSubmissionFilesJob(uriList) }
            }
        }
    }

    override fun showRequiredActions(result: List<ActionItemResponse>) {
        // Only whether the list is empty is passed on; the action items themselves are dropped.
        val actions = result.isNotEmpty()
        setFragmentResult("ACTION_MENU_VISIBILITY_TASKS", bundleOf("ACTION_MENU_VISIBILITY_TASKS" to actions))
    }

    override fun showOptionalActions(result: List<ActionItemResponse>) {
        // Nothing to update on this screen.
    }

    /** The host's action menu button, forwarded while this page is shown. */
    override fun setupViews() {
        // The menu opens with the required action items and ARG_CANCELABLE set to false.
        findNavController().navigate(
            ArgumentsParcelable(
                R.id.actionDialogActionMenu, bundleOf(
                    "ARG_ITEMS" to viewModel.getRequiredActionItems(),
                    "ARG_CANCELABLE" to false
                )
            )
        )
    }

    /** The host's filter button, forwarded while this page is shown. */
    override fun setupObservers() = openObvaToFilter()

    fun openObvaToFilter() {
        findNavController().navigate(
            ArgumentsParcelable(
                R.id.actionObvaToFilter,
                bundleOf("ARG" to viewModel.state.filterState)
            )
        )
    }

    /**
     * The flag is true exactly when a term is chosen in the filter state.
     */
    fun updateFilterIcon() = setFragmentResult(
        "FILTER_ICON",
        bundleOf("FILTER_ICON" to (viewModel.state.filterState.chosenTerm != null))
    )
}
