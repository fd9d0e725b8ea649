/*
 * Handles a click in one of several ways chosen by the integer type, with f and s cast to the two
 * inputs that case needs.
 */
package id

import android.app.Dialog
import android.content.Context
import android.view.View
import android.webkit.HttpAuthHandler
import androidx.core.os.bundleOf
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import com.pspdfkit.internal.annotations.note.ui.NoteEditorStyleBoxDetailsView
import com.pspdfkit.internal.ui.inspector.CustomColorPickerView

class MenuClickListener(
    private val type: Int,
    private val f: Any?,
    private val s: Any?
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            // Type 0 repeats the link click of ExpandableMenuAdapter: log the optional event, then
            // run onclick when the url is null or empty, else open it.
            0 -> (f as ExpandableMenuAdapter).run {
                val item = s as MenuItemEntity
                if (trackingEnabled && !eventName.isNullOrEmpty()) eventListener?.logFirebaseEvent(
                    bundleOf("item" to item.id.toString()),
                    eventName
                )
                if (item.url.isNullOrEmpty()) item.onclick.invoke()
                else (fragmentManager as? BaseFragment)?.openUrl(item.url)
            }
            // also applies to the result of the safe call, so the dialog is dismissed even when f
            // is null.
            1 -> (f as HttpAuthHandler?)?.cancel()
                .also { (s as Dialog).dismiss() }
            2 -> NoteEditorStyleBoxDetailsView.b(f as NoteEditorStyleBoxDetailsView, s as Int?, view)
            else -> CustomColorPickerView.b(f as CustomColorPickerView, s as Context, view)
        }
    }
}
