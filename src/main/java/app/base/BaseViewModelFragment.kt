/*
 * Base fragment that ties a StateViewModel to the view lifecycle. Once the view exists, it
 * collects the view model's state, loading and event flows and passes each value to an overridable
 * consume method. Events become messages, back navigation, URL opening, keyboard hiding or a
 * blocking no-internet dialog. The dialog's retry goes through ActionClickListener code 0, which
 * re-initializes the view model and clears errorDialog so a later failure can show a new dialog.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.flowWithLifecycle
import app.route.Dismiss
import app.route.Empty
import app.route.ErrorMessage2
import app.route.Idle
import app.route.NavigateToUrl
import app.route.StringResource
import app.util.extension.MessageUtils
import app.util.extension.hideKeyboard
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.util.extension.launchAndCollect
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseViewModelFragment<VM : StateViewModel<State>, State : UiState>(
    @LayoutRes layout: Int
) : BaseFragmentNew(layout) {
    companion object {
        const val INITIAL = 0
    }

    abstract val viewModel: VM
    open fun consumeState(state: State) {}

    /**
     * Only the false branch stops the pull-to-refresh spinner, so a refresh gesture stays visibly
     * running until loading ends.
     */
    open fun consumeLoading(loading: Boolean) {
        if (loading) {
            progressRoot?.visibility = View.VISIBLE
        } else {
            swipeRefreshLayout?.isRefreshing = false
            progressRoot?.visibility = View.GONE
        }
    }

    open fun consumeEvents(event: UiEvent) {
        when (event) {
            is StringResource -> MessageUtils.showMessage(
                this,
                event.text.resolve(requireContext())
            )
            is ErrorMessage2 -> MessageUtils.showMessage(this, event.message)
            is Dismiss -> showNoInternetDialog()
            is Empty -> NavHostFragment.findNavController(this).popBackStack()
            is NavigateToUrl ->
                openUrl(event.url, event.navType, event.params, event.extras)
            is Idle -> hideKeyboard()
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the default flowWithLifecycle state, each flow is collected only while the view is
        // at least STARTED, in the view's scope, so collection ends with the view.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope, this::consumeState)
        viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope, this::consumeLoading)
        viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope, this::consumeEvents)
    }

    override fun onStart() {
        super.onStart()
        // EventFragment is excluded from screen-entry logging; every other subclass logs on each
        // start, including returns from background.
        if (this !is EventFragment) {
            viewModel.logEnterScreen()
        }
    }

    override fun initViews() {
        // Pull-to-refresh reruns the same initialize call that the no-internet retry uses.
        swipeRefreshLayout?.setOnRefreshListener { viewModel.initialize() }
    }

    @JvmField
    var errorDialog: AlertDialog? = null

    open fun showNoInternetDialog() {
        // Repeated Dismiss events while the dialog is showing are ignored, so dialogs don't stack.
        if (errorDialog?.isShowing == true) {
            return
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_rounded_white,
            requireContext().theme
        )
        // With cancel disabled, the retry button is the only way to close the dialog.
        builder.setCancelable(false)
        builder.setTitle(R.string.no_internet_connection)
        builder.setMessage(R.string.no_internet_connection_message)
        // Action 0 reloads the view model and dismisses this dialog.
        errorDialog = builder
            .setPositiveButton(R.string.retry, ActionClickListener(0, this))
            .show()
    }
}
