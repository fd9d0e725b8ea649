package utils

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Short toasts shown from a fragment.
 */
object ToastUtils {

    /**
     * Shows the text briefly; nothing is shown while the fragment is not attached.
     */
    fun show(fragment: Fragment, @StringRes resId: Int) {
        // A detached fragment has no context, so the toast is skipped instead of failing.
        val context = fragment.context ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
