/*
 * Requests the soft keyboard for the fragment's web view through the activity's
 * InputMethodManager.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

import app.baseactivity.BaseActivity

class ShowKeyboardAction(
    private val activity: BaseActivity,
    private val fragment: RentenixFragment
) : () -> Unit {
    override fun invoke() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as implicit, so the system may decline to show the
        // keyboard.
        imm.showSoftInput(fragment.getWebView(), InputMethodManager.SHOW_IMPLICIT)
    }
}
