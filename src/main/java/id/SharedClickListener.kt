/*
 * Handles a click in one of several ways chosen by the integer type, with f and s as that case's
 * inputs. The cases toggle an expandable menu card, pass a group to GroupRosterAdapter's listener,
 * run an action with the view disabled, or forward to static methods of two dialog classes.
 */
package id

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterAdapter
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract
import com.pspdfkit.internal.annotations.note.ui.NoteReplyStatusDialogView
import com.pspdfkit.internal.ui.dialog.signatures.SignatureInfoDialogLayout
import roster.group.GroupEntity

class SharedClickListener(
    private val type: Int,
    private val f: Any?,
    private val s: Any?
): View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val item = f as MenuItemEntity
                val holder = s as ExpandableMenuAdapter.ExpandableMenuViewHolder
                // A visible divider means the card is currently expanded, so the new state is the
                // opposite.
                item.expandedState = holder.binding.divider.visibility != View.VISIBLE
                holder.updateExpandState(item)
            }
            1 -> (f as GroupRosterAdapter).run {
                val groupEntity = s as GroupEntity
                listener.onGroupClick(groupEntity)
            }
            2 -> {
                val clickedView = f as View
                val action = s as () -> Unit
                // Block repeated clicks while the action runs
                clickedView.isClickable = false
                try {
                    action()
                    // The view becomes clickable again 500 ms later only when the action returned
                    // normally; if it throws, the error is logged and the view is re-enabled at
                    // once.
                    Handler(Looper.getMainLooper()).postDelayed({ clickedView.isClickable = true }, 500L)
                } catch (e: Exception) {
                    Log.e("setOnClickListenerWithDisabling", e.toString())
                    clickedView.isClickable = true
                }
            }
            3 -> NoteReplyStatusDialogView.ListAdapter.b(
                f as NoteReplyStatusDialogView.ListAdapter,
                s as NoteEditorContract.AdapterView.ReviewState?,
                view
            )
            else -> SignatureInfoDialogLayout.d(f as SignatureInfoDialogLayout, s as Runnable, view)
        }
    }
}
