/*
 * Shows the unit roster filter as Compose content inside a dialog whose kind depends on
 * orientation: an alert dialog in landscape and a bottom sheet otherwise. Both branches build the
 * same ComposeView, which wires the shared view model into handler objects that the content calls
 * on each click. A dialog recreated from saved state is dismissed in onCreate, and each start logs
 * a screen entry through the view model.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.extension.isLandscapeContext
import app.util.extension.BottomSheetShowListener
import dalredor.filter.ui.DraftAndArchivedClickedHandler
import dalredor.filter.ui.HlClickedHandler
import dalredor.filter.ui.SlClickedHandler
import dalredor.filter.ui.DalreDorFilterContent
import dalredor.filter.ui.DalreDorFilterFragmentBase
import dalredor.filter.ui.DalreDorFilterSubmitLambda
import dalredor.filter.ui.UnitTemplateChosenHandler

/**
 * Fragment for the Unit Roster Filter Composable.
 *
 */
class DalreDorFilterFragment : DalreDorFilterFragmentBase() {

    /**
     * This view model is scoped to this fragment by viewModels(). The same instance feeds the
     * content and four of the five callbacks.
     */
    val viewModel: DalreDorFilterViewModel by viewModels()

    fun createComposeView(): ComposeView {
        // Only the close callback receives the fragment itself; the other four handlers act on the
        // view model.
        val callbacks = DalreDorFilterCallbacks(
            DalreDorFilterSubmitLambda(this),

            SlClickedHandler(viewModel),

            HlClickedHandler(viewModel),

            DraftAndArchivedClickedHandler(viewModel),

            UnitTemplateChosenHandler(viewModel)
        )
        return ComposeView(requireContext()).apply {
            // Releases the composition once the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DalreDorFilterContent(viewModel = viewModel, callbacks = callbacks)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A recreated dialog is closed instead of being restored.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context.isLandscapeContext()) {
            MaterialAlertDialogBuilder(requireContext())
                .setView(createComposeView())
                .create()
                .apply {
                    // Clears the window background so that only the Compose content draws the
                    // dialog's surface.
                    if (window != null) {
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                }
        } else {
            BottomSheetDialog(requireContext(), R.style.DialogStyle).apply {
                setContentView(createComposeView())
                setOnShowListener(
                    BottomSheetShowListener()
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a return to the dialog from the background logs the entry again.
        viewModel.logEnterScreen()
    }

}
