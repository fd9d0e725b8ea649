/*
 * Sends a view click to one of three targets chosen by an integer type: 0 submits an EditText
 * through AddLinkDialog, 1 passes an ActionItemResponse to UpcomingViewHolder.ItemClickListener,
 * and any other value calls BaseDrawablePickerInspectorView.a with the picker item and view.
 */
package app.ui.attach

import android.view.View
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.common.AddLinkDialog
import android.widget.EditText
import com.pspdfkit.internal.views.inspector.views.BaseDrawablePickerInspectorView
import upcoming.UpcomingViewHolder

// Shared click listener; type selects which target owner and obj belong to
internal class DialogClickListener(
    private val type: Int,
    private val owner: Any,
    private val obj: Any
) : View.OnClickListener {

    /**
     * owner and obj are cast without checks, so a type that doesn't match the constructor
     * arguments throws ClassCastException only when the click happens.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> (owner as AddLinkDialog).submitLink(obj as EditText)
            1 -> (owner as UpcomingViewHolder.ItemClickListener).onActionItemClick(obj as ActionItemResponse)
            else -> BaseDrawablePickerInspectorView.a(
                owner as BaseDrawablePickerInspectorView,
                obj as BaseDrawablePickerInspectorView.PickerItem,
                v
            )
        }
    }
}
