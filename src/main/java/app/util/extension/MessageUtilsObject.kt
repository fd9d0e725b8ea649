package app.util.extension

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Short user messages shown as snackbars through [showSnackbar]; a null host or message shows
 * nothing.
 */
object MessageUtils {

    fun showMessage(fragment: Fragment?, message: String?) {
        fragment.showFragmentSnackbar(message)
    }

    fun showMessage(fragment: Fragment?, @StringRes stringId: Int) {
        // Resolved through the fragment's context; a fragment that is not attached gives null, so
        // no message shows.
        fragment.showFragmentSnackbar(fragment?.context?.getString(stringId))
    }

    /** [anchor] lifts the snackbar above that view; [onDismiss] adds an OK action run on dismiss. */
    fun showMessage(
        activity: Activity?,
        message: String?,
        rootView: View? = null,
        anchor: View? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        showSnackbar(activity, message, rootView, null, anchor, onDismiss)
    }

    fun showMessage(activity: Activity?, @StringRes stringId: Int) {
        // Resolved from the activity; a null activity gives a null message, so nothing shows.
        showSnackbar(activity, activity?.getString(stringId))
    }
}
