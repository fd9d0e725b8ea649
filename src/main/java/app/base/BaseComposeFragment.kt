/*
 * Base fragment that turns a view model's one-off events into UI reactions. In onViewCreated it
 * collects viewModel.events and hands each event to consumeEvent. consumeEvent shows an alert,
 * passes text to showFragmentSnackbar, shows the no-internet dialog, pops the back stack, opens a
 * URL or hides the keyboard. The no-internet dialog is kept in errorDialog. Its retry button is a
 * DialogClickListener of type 0, which calls viewModel.initialize and then dismisses and clears
 * errorDialog, so this fragment and that listener share the field. onStart logs each entry to the
 * screen.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.route.Dismiss
import app.route.Empty
import app.route.ErrorMessage
import app.route.Idle
import app.route.NavigateToUrl
import app.route.StringPair
import app.route.StringResource
import app.util.extension.showFragmentSnackbar
import app.util.extension.hideKeyboard
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * VM must be a BaseViewModelCompose over the same State, so the fragment and its view model agree
 * on one state type.
 */
abstract class BaseComposeFragment<VM : BaseViewModelCompose<State>, State : UiState> :
    BaseFragmentNew {

    constructor() : super()

    constructor(@LayoutRes id: Int) : super(id)

    /**
     * This is read first in onViewCreated, which runs before onStart, so a subclass must be able
     * to supply it by then.
     */
    abstract val viewModel: VM

    /**
     * Final and empty, so subclasses of this class cannot use the initViews hook.
     */
    final override fun initViews() {}

    /**
     * Open so subclasses can handle further event types. Since this when is a statement, any event
     * type not matched below is ignored.
     */
    open fun consumeEvent(event: UiEvent) {
        // Dismiss opens the no-internet dialog and Empty pops the back stack.
        when (event) {
            is StringPair -> {
                val title = event.first
                val message = event.second
                // This dialog is not stored in errorDialog, so each StringPair event opens another
                // one. OK only closes it.
                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_rounded_white,
                            requireContext().theme
                        )
                    )
                    .setCancelable(true)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }

            is ErrorMessage -> showFragmentSnackbar(event.message)
            is StringResource -> {
                // resolve needs a Context, so the text resource is turned into a string here.
                val context = requireContext()
                showFragmentSnackbar(event.text.resolve(context))
            }

            is Dismiss -> showNoInternetDialog()
            is Empty -> findNavController().popBackStack()
            is NavigateToUrl -> {
                openUrl(
                    openUrl = event.url,
                    navType = event.navType,
                    params = event.params,
                    headers = event.extras
                )
            }
            is Idle -> {
                // Idle has no visible effect besides closing the soft keyboard.
                hideKeyboard()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back from the background logs another screen entry.
        viewModel.logEnterScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle collects only while the view is at least STARTED. The launch uses the
        // view's lifecycleScope, so it ends when the view is destroyed and a recreated view starts
        // a fresh collector.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::consumeEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun showActions(callback: (ActionItemResponse) -> Unit, actions: List<DialogItemEntity<ActionItemResponse>>) {
        // The "actions" tag stops a second sheet from opening while one is already added.
        val fragment = childFragmentManager.findFragmentByTag("actions")
        if (fragment == null || fragment.isAdded.not()) {
            // Configured with no title, no cancel button, no loading indicator and a no-op emoji
            // handler. The chosen item is passed on to callback.
            BottomListDialog<ActionItemResponse>().apply {
                title = null
                hideCancel = true
                isLoading.value = false
                onEmojiSelected = NoopStringCallback
                items = actions
                defaultIcon = null
                onItemSelected = { callback(it) }
            }.show(childFragmentManager, "actions")
        }
    }

    open fun showNoInternetDialog() {
        // Repeated Dismiss events while the dialog is showing leave just this one dialog.
        if (errorDialog?.isShowing == true) return
        // Not cancelable, so only the retry button closes it.
        errorDialog = MaterialAlertDialogBuilder(requireContext())
            .setBackground(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_rounded_white,
                    requireContext().theme
                )
            )
            .setCancelable(false)
            .setTitle(R.string.no_internet_connection)
            .setMessage(R.string.no_internet_connection_message)
            .setPositiveButton(R.string.retry, DialogClickListener(0, this))
            .show()
    }

    /**
     * Public and mutable because DialogClickListener dismisses it and sets it back to null after a
     * retry.
     */
    var errorDialog: AlertDialog? = null

    companion object {
        const val defaultIndex = 0
    }
}
