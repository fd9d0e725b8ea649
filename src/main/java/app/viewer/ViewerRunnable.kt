/*
 * Runs one of three deferred actions chosen by kind, using two stored values. Kind 0 forwards the
 * dispatcher's a and b to j0, kind 1 loads the string as a URL in the WebView, and any other kind
 * hands the form element view to the form editor.
 */
package app.viewer

import app.viewer.i_2
import android.webkit.WebView
import com.pspdfkit.internal.views.forms.FormElementView
import com.pspdfkit.internal.views.page.FormEditor

class ViewerRunnable(private val kind: Int, private val first: Any, private val second: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = first as i_2.a_2
                (second as i_2).j0(dispatcher.a, dispatcher.b)
            }
            1 -> {
                val first = first as WebView
                val second = second as String
                first.loadUrl(second)
            }
            else -> FormEditor.a(first as FormEditor, second as FormElementView)
        }
    }
}
