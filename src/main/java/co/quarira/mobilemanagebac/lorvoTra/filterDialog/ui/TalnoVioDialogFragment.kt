package co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import talnovio.BaseViewModel
import talnovio.ui.BottomSheetExpandListener
import talnovio.ui.TalnoVioContentLambda
import talnovio.ui.DismissFilterAction
import talnovio.ui.FilterResultCallback
import co.quarira.mobilemanagebac.lorvoTra.filterDialog.viewModel.TalnoVioViewModel
import dialog.AlertDialogBuilder
import j2.h4_2
import app.util.extension.collapseOnShow
import app.util.extension.isLandscapeContext

class TalnoVioDialogFragment : BaseViewModel() {

    private val viewModel: TalnoVioViewModel by viewModels()

    /**
     * Landscape gets a centred alert dialog; otherwise a bottom sheet that is expanded when shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context.isLandscapeContext()) {
            return AlertDialogBuilder(requireContext()).setView(createComposeView()).create().apply {
                if (window != null) {
                    // Transparent background lets the composed content draw its own shape; no
                    // title bar is requested.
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
        // Injection runs in onStart, after the dialog and its view have already been created.
        getComponent().inject(this)
    }
    /**
     * Dismissing on restore avoids showing a filter whose callbacks point at a recreated host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored dialog is not shown again
        if (savedInstanceState != null) {
            dismiss()
        }
    }
    /**
     * Both dialog variants share this one view, so landscape and portrait show the same state and
     * callbacks.
     */
    private fun createComposeView(): ComposeView {
        val callBacks = TalnoVioCallBacks(
            onCancelClick = DismissFilterAction(this),
            onTermClick = FilterResultCallback(this)
        )
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(h4_2.a_2)
            // State is collected here so any state the view model sets after creation recomposes
            // the list.
            setContent { TalnoVioContentLambda(readOnlyState = viewModel.observeState().collectAsState(), callBacks = callBacks) }
        }
    }
}
