/*
 * Handles five click actions: toggling the quick lock switch, stepping back in an embedded web
 * view, leaving the group roster, and forwarding clicks to two PDF library views. The branch and
 * ref type are set by viewId, and every other id is treated as a ColorPreviewView.
 */
package account

import android.view.View
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import com.pspdfkit.internal.annotations.note.adapter.viewholder.StyleBoxCardItemViewHolder
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract
import com.pspdfkit.internal.ui.inspector.ColorPreviewView

/**
 * Click listener that runs one of several actions on [ref], picked by [viewId].
 */
internal class ViewIdClickListener(
    private val viewId: Int,
    private val ref: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> (ref as AccountFragment).let { fragment ->
                fragment.trackAction("QuickLock")
                // Changing isChecked notifies any checked-change listener on the switch, just as a
                // tap on the switch would.
                fragment.binding.quickLockSwitch.setChecked(!fragment.binding.quickLockSwitch.isChecked)
            }
            // Goes back only when the web view exists and has history; otherwise the click does
            // nothing.
            1 -> (ref as NorvaRenViewFragment).let { fragment ->
                fragment.webView?.takeIf { it.canGoBack() }?.goBack()
            }
            2 -> (ref as GroupRosterFragment).let { fragment ->
                a5.a_2.d(fragment).r()
            }
            3 -> (ref as NoteEditorContract.AdapterCallbacks).let { callbacks ->
                StyleBoxCardItemViewHolder.a(callbacks, v)
            }
            else -> (ref as ColorPreviewView).let { colorPreview ->
                ColorPreviewView.b(colorPreview, v)
            }
        }
    }
}
