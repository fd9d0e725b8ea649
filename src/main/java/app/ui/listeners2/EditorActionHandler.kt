/*
 * Routes an editor action by type: 0 treats the target as a ReportFragment and launches its view
 * model's add action, and any other value passes the event to PdfPasswordView.h.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.chat.report.ui.ReportFragment
import com.pspdfkit.ui.PdfPasswordView
import kotlinx.coroutines.launch

class EditorActionHandler(private val type: Int, private val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (type) {
            0 -> {
                // This cast throws if type is 0 but the target is not a ReportFragment.
                val viewModel = (target as ReportFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.onAddClick() }
                // This returns true at once, without waiting for onAddClick, so every actionId
                // counts as handled.
                true
            }
            else -> PdfPasswordView.h(target as PdfPasswordView, v, actionId, event)
        }
    }
}
