package extensions

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import app.util.extension.MessageUtils

/**
 * Small view helpers: dp to pixel conversion at the system density, click actions bound to a
 * view and short messages over a fragment.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Without this name, Java callers would see two static dpToPx(int) methods with the same
 * signature.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Stays a Float so fractions survive; the Int versions truncate, e.g. 3 dp at density 1.5 gives 4,
 * not 4.5.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/** Runs [action] when [view] is clicked. */
fun setOnClickAction(action: () -> Unit, view: View) {
    view.setOnClickListener { action() }
}

/** Runs [action] when [view] is clicked. */
fun setClickAction(action: () -> Unit, view: View) = setOnClickAction(action, view)

/** Shows [message] as a short snackbar over this fragment; a null message shows nothing. */
fun Fragment.showMessage(message: String?) = MessageUtils.showMessage(this, message)
