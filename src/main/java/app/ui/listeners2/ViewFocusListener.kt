/*
 * Handles focus changes by type: 0 toggles the keyboard for the comment field of a
 * ReportFragmentBinding, and any other value passes the change to PdfPasswordView.f.
 */
package app.ui.listeners2

import android.view.View
import app.ui.binding.ReportFragmentBinding
import app.util.extension.hideKeyboard
import app.util.extension.showKeyboard
import com.pspdfkit.ui.PdfPasswordView

class ViewFocusListener(private val type: Int, private val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
           0 -> {
               // Show the keyboard while the comment field is focused, hide it otherwise
               val etComment = (target as ReportFragmentBinding).etComment
               if (hasFocus) {
                   etComment.showKeyboard()
               } else {
                   etComment.hideKeyboard()
               }
           }
           else ->PdfPasswordView.f(target as PdfPasswordView, v, hasFocus)
        }
    }
}
