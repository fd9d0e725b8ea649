/*
 * Builds the usage permissions prompt as a dialog fragment: UsagePermissionsScreen is hosted in a
 * ComposeView, which is wrapped in an AlertDialog when isLandscapeContext() holds and in a
 * BottomSheetDialog otherwise. The allow, deny and privacy policy taps each run their matching
 * callback and then dismiss the dialog, while cancel only dismisses.
 */
package app.ui.compose

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.attach.AnalyticsAttachFragment
import app.util.extension.isLandscapeContext
import app.util.extension.makeBottomSheet
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.app.AlertDialog

/**
 * Callers assign the three callbacks after creating the fragment, and again when the system restores
 * it. They default to no-ops, so a tap with nothing assigned still closes the dialog.
 */
class UsagePermissionsDialog : AnalyticsAttachFragment() {
    var onAllowCallback: () -> Unit = {}
    var onDenyCallback: () -> Unit = {}
    var onPrivacyPolicyCallback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Ties the composition's lifetime to the lifecycle owner of the view tree the ComposeView
        // joins, rather than to a window detach alone.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            FariaTheme {
                // Each handler runs the callback before dismiss(), so the callback still runs with
                // the fragment attached.
                UsagePermissionsScreen(
                    onCancel = { dismiss() },
                    onAllow = {
                        onAllowCallback()
                        dismiss()
                    },
                    onNotAllow = {
                        onDenyCallback()
                        dismiss()
                    },
                    onPrivacyPolicyClick = {
                        onPrivacyPolicyCallback()
                        dismiss()
                    }
                )
            }
        }

        // Landscape gets a centered AlertDialog and other orientations get a bottom sheet, and
        // both use the same ComposeView.
        return if (this.context.isLandscapeContext()) {
            val dialogBuilder = AlertDialog.Builder(requireContext())
                .setView(composeView)

            val dialog = dialogBuilder.create()
            // A transparent window background keeps the default dialog frame from showing behind
            // the Compose content, which paints its own background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This happens before the dialog is shown, because window features must be requested
            // before the AlertDialog installs its content when it is first created.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog
        } else {
            BottomSheetDialog(requireContext()).apply {
                setContentView(composeView)
                // makeBottomSheet() is applied only after setContentView, so it acts on a sheet
                // that already holds the ComposeView.
                makeBottomSheet()
            }
        }
    }
}
