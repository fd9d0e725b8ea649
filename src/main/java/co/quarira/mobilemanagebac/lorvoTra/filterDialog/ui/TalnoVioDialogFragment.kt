/*
 * Shows a term filter as a dialog whose body is Compose content, using an AlertDialog in landscape
 * and a themed bottom sheet otherwise. The view model is built from saved state holding the term
 * list and the chosen term. Cancel and term-pick actions are wrapped in callbacks that are handed
 * to the content together with this fragment. A screen view is logged on each start, and a dialog
 * restored from saved state is dismissed as soon as it is created.
 */
package co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import talnovio.BaseViewModel
import talnovio.ui.BottomSheetExpandListener
import talnovio.ui.TalnoVioContentLambda
import talnovio.ui.DismissFilterAction
import talnovio.ui.FilterResultCallback
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel
import app.analytics.AmplitudeLogger
import androidx.appcompat.app.AlertDialog
import app.util.extension.collapseOnShow
import app.util.extension.isLandscapeContext

class TalnoVioDialogFragment : BaseViewModel() {

    /**
     * Created lazily and scoped to this fragment; its saved-state handle is seeded from the
     * fragment's arguments by the default factory.
     */
    val viewModel: TalnoVioViewModel by viewModels()

    /**
     * Must be assigned before onStart runs, or reading this lateinit property throws.
     */
    lateinit var navigationHelper: AmplitudeLogger

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context.isLandscapeContext()) {
            return AlertDialog.Builder(requireContext()).setView(createComposeView()).create().apply {
                if (window != null) {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                }
            }
        } else {
            return TalnoVioBottomSheetDialog(requireContext()).apply {
                setContentView(createComposeView())
                setOnShowListener(BottomSheetExpandListener(this))
                collapseOnShow()
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // The screen view is logged on every start, after the dialog and its view exist.
        navigationHelper.logEnterScreenFragment(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored dialog is not shown again
        if (savedInstanceState != null) {
            dismiss()
        }
    }
    private fun createComposeView(): ComposeView {
        val callBacks = TalnoVioCallBacks(
            onCancelClick = DismissFilterAction(this),
            onTermClick = FilterResultCallback(this)
        )
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the hosting view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TalnoVioContentLambda(this@TalnoVioDialogFragment, callBacks)() }
        }
    }
}
