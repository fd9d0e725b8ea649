/*
 * Shows text as styled snackbars through a shared queue, falling back to a Toast on failure. Every
 * other function here is a thin wrapper that turns a resource ID, fragment or callback into a call
 * to showSnackbar, which picks the duration, root view and anchor view, styles the bar and adds
 * the OK action before enqueueing it.
 */
package app.util.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.baseactivity.BaseActivity
import app.ui2.SnackbarQueue
import audio.recording.compose.ContextDismissAction
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * Null message shows nothing. Any exception while building or queueing the snackbar falls back to
 * a Toast with the same text when an activity is available.
 */
@SuppressLint("RestrictedApi")
fun showSnackbar(activity: Activity?, message: String?, rootView: View? = null, duration: Int? = null, anchorView: View? = null, onDismissCallback: (() -> Unit)? = null) {
    try {
        if (message == null) return
        val length = message.length
        // Determine duration based on message length if not explicitly provided
        val snackDuration = duration ?: if (onDismissCallback != null || length > 50) {
            Snackbar.LENGTH_INDEFINITE
        } else if (length > 20) {
            Snackbar.LENGTH_LONG
        } else {
            Snackbar.LENGTH_SHORT
        }
        
        // The root comes from rootView, then from BaseActivity's content view, then from the
        // window root. With both activity and rootView null, the !! throws and the catch shows
        // nothing.
        val root = rootView ?: if ((activity as? BaseActivity)?.getContentView() != null) (activity as? BaseActivity)?.getContentView()!! else activity?.findViewById<View>(android.R.id.content)?.rootView!!
        // Only a MainActivity anchor that is currently visible is used; a hidden one is ignored.
        val anchor = anchorView ?: (activity as? MainActivity)?.run { this.snackBarAnchorView?.takeIf{ v -> v.visibility == View.VISIBLE } }
        
        val snackbar = Snackbar.make(root, message, snackDuration).apply {
            this.view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_600))
            ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(ContextCompat.getColor(context, R.color.white))
            
            // If it's indefinite or has a callback, add an "OK" button
            if (snackDuration == Snackbar.LENGTH_INDEFINITE || onDismissCallback != null) {
                val okText = context.getString(R.string.ok)
                // The callback runs before the bar is dismissed.
                val callback = View.OnClickListener { onDismissCallback?.invoke(); dismiss() }
                this.setAction(okText, callback)
                // Lets long indefinite messages wrap to up to six lines.
                this.view.findViewById<TextView>(com.pspdfkit.R.id.snackbar_text)?.maxLines = 6
            }
            
            anchor?.let { this.setAnchorView(it) }
        }
        
        // If no queue instance exists, the snackbar is built but never shown.
        SnackbarQueue.instance?.enqueue(snackbar)
    } catch (e: Exception) {
        if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}

fun showSnackbarRes(activity: Activity?, @StringRes messageResId: Int, rootView: androidx.constraintlayout.widget.ConstraintLayout? = null) {
    // A null activity shows nothing.
    activity?.let { showSnackbar(it, it.getString(messageResId), rootView) }
}

fun showSnackbarWithCallback(activity: Activity?, message: String?, rootView: ViewGroup? = null, onDismissCallback: (() -> Unit)? = null) {
    showSnackbar(activity, message, rootView, null, null, onDismissCallback)
}

internal fun Fragment?.showFragmentSnackbarRes(@StringRes messageResId: Int, duration: Int? = null, onDismissCallback: ContextDismissAction? = null) {
    // A fragment whose activity isn't a BaseActivity passes a null activity, so the root lookup
    // throws and no Toast follows.
    showSnackbar(this?.activity as? BaseActivity, this?.context?.getString(messageResId), null, duration, null, onDismissCallback)
}

fun Fragment?.showFragmentSnackbar(message: String?) {
    // The same null-activity case applies here: without a BaseActivity host, nothing is shown.
    showSnackbar(this?.activity as? BaseActivity, message, null, null, null, null)
}
