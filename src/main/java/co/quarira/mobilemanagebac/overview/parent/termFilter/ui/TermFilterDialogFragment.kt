/*
 * Shows the term filter as a dialog whose body is a Compose view: an alert dialog in landscape and
 * a bottom sheet otherwise. Both variants get the same content, wired to callbacks that dismiss
 * this fragment or pass the chosen term back through it. An instance created from saved state
 * dismisses itself instead of rebuilding, and each start logs a screen-entry analytics event.
 */
package co.quarira.mobilemanagebac.overview.parent.termFilter.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.util.extension.collapseOnShow
import app.util.extension.isLandscapeContext
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.overview.parent.termFilter.viewModel.TermFilterViewModel
import androidx.appcompat.app.AlertDialog
import termfilter.TermFilterFragmentBase
import termfilter.TermFilterContentComposable
import termfilter.DismissDialogAction
import termfilter.TermFilterDialogShowListener
import termfilter.TermFilterResultCallback
import androidx.compose.ui.platform.ViewCompositionStrategy

class TermFilterDialogFragment : TermFilterFragmentBase() {
    internal val viewModel by viewModels<TermFilterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not restored after recreation
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * The orientation check happens once, when the dialog is created, so the chosen variant is
     * fixed for the life of that dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (isLandscapeContext(context)) {
            AlertDialog.Builder(requireContext())
                .setView(buildContentView())
                .create()
                .apply {
                    if (window != null) {
                        // A transparent window background lets the Compose content draw its own
                        // shape in place of the default dialog frame, and requesting no title
                        // keeps a title bar from taking space.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                }
        } else {
            TermFilterBottomSheetDialog(context = requireContext()).apply {
                setContentView(buildContentView())
                setOnShowListener(TermFilterDialogShowListener(this))
                collapseOnShow()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        analyticTrackingManager.logEnterScreenFragment(this)
    }

    /**
     * Subclassed only to fix the bottom sheet to R.style.DialogStyle.
     */
    private class TermFilterBottomSheetDialog(context: Context) :
        com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.DialogStyle)

    private fun buildContentView(): ComposeView {
        /**
         * Built fresh for each content view; both handlers hold this fragment, so they act on the
         * fragment instance that built the view.
         */
        val callBacks = TermFilterCallBacks(
            onCancelClick = DismissDialogAction(fragment = this@TermFilterDialogFragment),
            onTermClick = TermFilterResultCallback(fragment = this@TermFilterDialogFragment),
        )
        return ComposeView(context = requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TermFilterContentComposable(
                    this@TermFilterDialogFragment,
                    callBacks
                )()()
            }
        }
    }
}
