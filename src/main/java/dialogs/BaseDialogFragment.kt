/*
 * Provides a base dialog fragment with a helper that sizes the shown dialog. Subclasses are
 * expected to call the configurator with themselves once the dialog exists, since the configurator
 * does nothing while fragment.dialog is null.
 */
package dialogs

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import device.isTablet

/**
 * Base of the app's dialogs that show as an alert on tablets and as a bottom sheet on phones.
 * dialogConfigurator sizes the shown dialog in onStart.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Sizes a started dialog: a bottom sheet opens fully expanded, while a tablet's alert dialog
     * keeps the width of its content.
     */
    class DialogConfigurator {
        fun configure(fragment: DialogFragment) {
            // Before the dialog is created, there is nothing to size and the call returns.
            val dialog = fragment.dialog ?: return
            if (dialog is BottomSheetDialog) {
                // skipCollapsed makes a hiding sheet go straight to hidden rather than stopping at
                // the collapsed height.
                dialog.behavior.skipCollapsed = true
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (fragment.context.isTablet()) {
                dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * A new configurator on every call; it holds no state, so nothing carries over between calls.
     */
    protected fun dialogConfigurator(): DialogConfigurator = DialogConfigurator()
}
