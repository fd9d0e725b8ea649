/*
 * Shows the class picker as a Compose screen inside a dialog that this fragment builds itself.
 * onCreateDialog uses an alert dialog in landscape and a bottom sheet otherwise, and both host the
 * ComposeView from buildContentView. That view passes the screen callbacks for cancel, class
 * choice and search, each built around this fragment. A fragment restored from saved state
 * dismisses itself, and each onStart logs the screen.
 */
package co.quarira.mobilemanagebac.lorvoTra.classDialog.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import classdialog.BaseViewModelFragment
import classdialog.ui.compose.ClassDialogScreen
import classdialog.ui.compose.ClassSelectionHandler
import classdialog.ui.compose.DismissDialogAction
import classdialog.ui.compose.ExpandBottomSheetListener
import classdialog.ui.compose.SearchQueryChangeHandler
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel.ClassDialogViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AmplitudeLogger
import androidx.appcompat.app.AlertDialog
import app.util.extension.collapseOnShow
import app.util.extension.isLandscapeContext

@AndroidEntryPoint
class ClassDialogFragment : BaseViewModelFragment() {

  /**
   * Created lazily on first access and scoped to this fragment.
   */
  val viewModel by viewModels<ClassDialogViewModel>()

  /**
   * Must be assigned before onStart runs, because onStart reads it and an unset lateinit throws.
   */
  lateinit var navigationHelper: AmplitudeLogger

  /**
   * Called once on each pass through onCreateDialog, so each dialog gets a fresh view and callback
   * set.
   */
  fun buildContentView(): ComposeView {
    val callBacks = ClassDialogCallBacks(
      onCancelClick = DismissDialogAction(this),
      onClassClick = ClassSelectionHandler(this),
      onSearch = SearchQueryChangeHandler(this)
    )
    return ComposeView(requireContext()).apply {

      // Dispose the composition when the view tree lifecycle is destroyed
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      // Content
      setContent {
        // The screen object is built with this fragment and then invoked, and that call emits the
        // Compose content.
        ClassDialogScreen(
          this@ClassDialogFragment,
          callbacks = callBacks
        )()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Dismiss when recreated from a saved state
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    // Landscape gets an alert dialog, and any other orientation gets the styled bottom sheet.
    return if (context.isLandscapeContext()) {
      AlertDialog.Builder(requireContext())
        .setView(buildContentView())
        .create().apply {
          // Clearing the window background and title leaves only the Compose content visible.
          if (window != null) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.requestFeature(Window.FEATURE_NO_TITLE)
          }
        }
    } else {
      BottomSheet(requireContext()).apply {
        setContentView(buildContentView())
        setOnShowListener(ExpandBottomSheetListener(this))
        collapseOnShow()
      }
    }
  }

  override fun onStart() {
    super.onStart()

    // The screen view is logged on every start, so it is logged again after each stop and restart.
    navigationHelper.logEnterScreenFragment(this)
  }

  /**
   * Bottom sheet dialog using the app dialog style.
   */
  class BottomSheet(context: Context) : BottomSheetDialog(
    context,
    R.style.DialogStyle
  )


}
