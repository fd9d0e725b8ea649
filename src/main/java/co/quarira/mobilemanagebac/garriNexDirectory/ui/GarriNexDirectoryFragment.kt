/*
 * Hosts the directory browser as a Compose screen inside a fragment backed by
 * GarriNexDirectoryViewModel. User actions are wrapped into callback objects that each hold the
 * view model, and those callbacks are handed to GarriNexScreenContent for rendering. Events from
 * the view model arrive in handleEvent, where a FileListHolder event publishes the chosen files as
 * a fragment result and leaves the screen. System back is redirected to the view model instead of
 * popping the fragment.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.base.UiEvent
import fragments.BaseViewModelFragment
import app.garrinex.ui.GarriNexScreenContent
import app.garrinex.ui.OnClearClickFunction
import app.garrinex.ui.OnDoneClickFunction
import app.garrinex.ui.OnFileClickFunction
import app.garrinex.ui.OnFileSelectionChangeFunction
import app.garrinex.ui.OnNavigationClickFunction
import app.garrinex.ui.OnPathItemClickFunction
import app.garrinex.ui.OnSearchCloseClickFunction
import app.garrinex.ui.OnSearchValueChangeFunction
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel
import garrinex.ui.FileListHolder
import garrinex.ui.GarriNexDirectoryUiState

class GarriNexDirectoryFragment : BaseViewModelFragment<GarriNexDirectoryViewModel, GarriNexDirectoryUiState>() {

    /**
     * Scoped to this fragment, so it survives configuration changes but is cleared when the
     * fragment is removed.
     */
    override val viewModel: GarriNexDirectoryViewModel by viewModels()

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)

        // A FileListHolder event ends the screen, while the base handling above still runs for it
        // and for every other event.
        if (event is FileListHolder) {
            // The key must match the listener the caller registered, and the bundle carries the
            // file list under KEY_RESULT_FILES.
            setFragmentResult(
                "KEY_RESULT_LINK_FILES_DIRECTORY",
                bundleOf(
                    "KEY_RESULT_FILES" to event.fileList
                )
            )

            // Runs after the result is set, so the list is published before this screen is left.
            navigateBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view detaching, which fits view recreation.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Every handler wraps the same view model instance, so each UI action is routed to it.
            val callbacks = GarriNexDirectoryCallbacks(
                onNavigationButtonClick = OnNavigationClickFunction(viewModel),
                onDoneClick = OnDoneClickFunction(viewModel),
                onSearchCloseClick = OnSearchCloseClickFunction(viewModel),
                onSearchValueChange = OnSearchValueChangeFunction(viewModel),
                onFileClick = OnFileClickFunction(viewModel),
                onFileSelectionChange = OnFileSelectionChangeFunction(viewModel),
                onPathItemClick = OnPathItemClickFunction(viewModel),
                onClearClick = OnClearClickFunction(viewModel)
            )
            val screenContent = GarriNexScreenContent(fragment = this@GarriNexDirectoryFragment, callbacks = callbacks)
            setContent { screenContent.Content() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed. Because
        // it is enabled, it consumes back presses while the view is active.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back asks the view model to show folder contents instead of popping the
                    // fragment.
                    viewModel.showFolderContents()
                }
            })
    }
}
