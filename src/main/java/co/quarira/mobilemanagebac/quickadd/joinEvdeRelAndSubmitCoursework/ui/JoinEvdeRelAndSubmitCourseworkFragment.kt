/*
 * Hosts a Compose screen backed by a Hilt view model and connects it to fragment navigation. User
 * clicks reach the view model through a callbacks object. The view model answers with UiEvents,
 * which either pop back to the quick-add container or open the file/photo picker dialog. The
 * picker's chosen URIs come back through a fragment result listener and go to the view model's
 * upload method.
 */
package co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.task.action.BaseHiltFragment
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkUiState
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.viewModel.JoinEvdeRelAndSubmitCourseworkViewModel
import app.base.UiEvent
import events.OpenFilePickerEvent
import events.ReturnToQuickAddEvent

class JoinEvdeRelAndSubmitCourseworkFragment : BaseHiltFragment<JoinEvdeRelAndSubmitCourseworkViewModel, JoinEvdeRelAndSubmitCourseworkUiState>() {

    override val viewModel: JoinEvdeRelAndSubmitCourseworkViewModel by viewModels()

    override fun registerResultListeners() {
        // The request key must match the one the picker dialog uses to post its result. The URI
        // list is passed on unchecked, so it is null when the bundle lacks that key.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val uris = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
            viewModel.uploadSubmissionFile(uris)
        }
    }

    override fun handleEvent(event: UiEvent) {
        // The base class handles the event first. Events not matched below are left to it alone.
        super.handleEvent(event)

        when (event) {
            is ReturnToQuickAddEvent -> {
                // Passing false keeps the quick-add container on the back stack as the destination
                // shown.
                findNavController().popBackStack(R.id.QuickAddContainerFragment, false)
            }

            is OpenFilePickerEvent -> {
                findNavController().navigate(
                    FilePhotoPickerDialog.newDefaultInstance()
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle, so the composition is torn down with the
            // fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Bound method references capture the nav controller and view model when the view is
            // created.
            val callbacks = JoinEvdeRelAndSubmitCourseworkCallbacks(
                onNavigationBackClick = findNavController()::popBackStack,
                onEventClick = viewModel::onEventClick,
                onActionClick = viewModel::onActionClick,
            )
            setContent {
                AppTheme {
                    ScreenContent(
                        fragment = this@JoinEvdeRelAndSubmitCourseworkFragment,
                        callbacks = callbacks,
                    )()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so initialize is called again whenever the fragment
        // returns to the foreground.
        viewModel.initialize()
    }
}
