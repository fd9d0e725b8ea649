package base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragmentNew
import app.base.UiEvent
import app.base.UiState
import app.route.Empty
import app.route.ErrorMessage
import app.route.Idle
import app.route.NavigateToUrl
import app.route.StringResource
import app.util.extension.hideKeyboard
import app.util.extension.launchAndCollect
import app.util.extension.showFragmentSnackbar

/**
 * Base of the layout (view-binding) screens whose view model is a [BaseViewModel]: views are set
 * up in [initViews]; while the view is started the view model's state reaches [consumeState] and
 * its events reach [consumeEvents].
 */
abstract class BaseViewModelFragment<VM : BaseViewModel<*>>(@LayoutRes layout: Int) : BaseFragmentNew(layout) {

    abstract val viewModel: VM

    open fun consumeState(uiState: UiState) {}

    /** Screens handle their own events and call super for the shared ones. */
    open fun consumeEvents(event: UiEvent) {
        // Event types not listed here fall through with no effect; Empty pops this screen off the
        // back stack.
        when (event) {
            is ErrorMessage -> showFragmentSnackbar(event.message)
            is StringResource -> showFragmentSnackbar(event.text.resolve(requireContext()))
            is Empty -> findNavController().popBackStack()
            is NavigateToUrl -> openUrl(event.url, event.navType, event.params, event.extras)
            is Idle -> hideKeyboard()
        }
    }

    override fun initViews() {}

    /**
     * Subclasses must call super, or state and events are never collected.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // snapshotFlow turns reads of the Compose state into a flow. flowWithLifecycle collects it
        // only while the view is at least STARTED, and each restart emits the current state again.
        snapshotFlow { viewModel.state }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope) { consumeState(it) }
        // Events use the same lifecycle, so they are not collected while the view is stopped.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope) { consumeEvents(it) }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so coming back from the background logs the screen again.
        viewModel.logEnterScreen()
    }
}
