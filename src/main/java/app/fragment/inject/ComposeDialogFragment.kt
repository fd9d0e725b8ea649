/*
 * Hosts caller-supplied Compose content in a dialog whose form depends on orientation: a floating
 * alert dialog in landscape and a bottom sheet otherwise. The caller assigns content and then
 * shows the fragment. onCreateDialog builds a ComposeView that reads content when it composes,
 * wrapped in the app theme. Because the lambda lives only in memory, a fragment recreated from
 * saved state dismisses itself rather than showing an empty dialog.
 */
package app.fragment.inject

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.dialog.compose.viewModel.DialogListComposeViewModel
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.util.extension.isLandscapeContext
import androidx.appcompat.app.AlertDialog

open class ComposeDialogFragment : InjectableFragment() {

    private val viewModel: DialogListComposeViewModel by viewModels()

    /**
     * Must be set before the view composes. If it is null, the dialog renders only an empty themed
     * box.
     */
    var content: (@Composable () -> Unit)? = null

    /**
     * Final, so subclasses cannot replace the orientation choice. Each branch wraps a fresh view
     * from createComposeView.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (isLandscapeContext(context)) {
            AlertDialog.Builder(requireContext())
                .setView(createComposeView())
                .create().apply {
                    // The transparent window background lets the Compose content draw its own
                    // shape and background inside the alert dialog.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                }
        } else {
            BottomSheetDialog(requireContext()).apply {
                setContentView(createComposeView())
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content lambda is not part of the saved state, so a restored dialog is closed
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    fun createComposeView(): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so the content
        // does not stay composed after the dialog goes away.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // The nested-scroll interop connection passes scrolling inside the content to the
                // bottom sheet's view-based drag handling, so scrollable lists and sheet dragging
                // work together.
                Box(modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())) {
                    content?.invoke()
                }
            }
        }
    }
}
