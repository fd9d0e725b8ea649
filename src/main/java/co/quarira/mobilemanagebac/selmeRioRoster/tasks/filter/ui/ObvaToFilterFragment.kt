/*
 * Shows the term filter as a dialog whose body is a Compose view: an alert dialog when the context
 * is landscape, otherwise a bottom sheet. Both branches build the same view, with callbacks that
 * route close and term-choice events back through this fragment. The view model is scoped to this
 * fragment, and every start logs a screen entry.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import fragments.BottomSheetShowListener
import fragments.FilterContentLambda
import fragments.FilterDismissLambda
import fragments.ObvaToFilterFragmentBase
import fragments.TermSelectedHandler
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AlertDialog
import app.util.extension.isLandscapeContext

class ObvaToFilterFragment : ObvaToFilterFragmentBase() {

    internal val viewModel by viewModels<ObvaToFilterViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return when {
            // The landscape check runs each time the dialog is created, so orientation decides the
            // dialog type.
            isLandscapeContext(context) -> AlertDialog.Builder(requireContext()).setView(
                createComposeView()
            ).create()
                .apply {
                    // With no window both calls are skipped; otherwise the background is
                    // transparent and the title area is dropped, so only the Compose content
                    // shows.
                    if (window != null) {
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                }

            else -> BottomSheetDialog(requireContext(), R.style.DialogStyle).apply {
                setContentView(createComposeView())
                setOnShowListener(BottomSheetShowListener(this))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.logEnterScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated from saved state, the dialog is dismissed at once instead
        // of being shown again.
        if (savedInstanceState != null) dismiss()
    }

    private fun createComposeView(): ComposeView {
        val callbacks = ObvaToFilterCallbacks(
            onCloseDialog = FilterDismissLambda(this),
            onTermChosen = TermSelectedHandler(this)
        )
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The content lambda is invoked by hand inside this composition.
                FilterContentLambda(callbacks, this@ObvaToFilterFragment).invoke()
            }
        }
    }
}
