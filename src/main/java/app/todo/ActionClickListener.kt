/*
 * Routes one click to one of five unrelated actions chosen by kind, casting target and extra to
 * the types that branch expects, so a mismatched pair throws ClassCastException only when clicked.
 * Kinds 0 to 3 are fixed, and every other value falls to the popup toolbar branch.
 */
package app.todo

import android.app.Dialog
import android.view.View
import android.webkit.HttpAuthHandler
import app.ui.base.BaseFragment
import app.ui.binding.TodoItemBinding
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.ui.adapter.SubItemAdapter
import com.pspdfkit.internal.ui.popup.PopupToolbarView
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem
import upcoming.UpcomingViewHolder

// Shared click handler; kind selects the action
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            /* ---------- TodoAdapter ---------- -------------- */
            0 -> {
                val binding = target as TodoItemBinding
                val adapter = extra as TodoListAdapter
                binding.etTitle.clearFocus()
                adapter.listener.onDismissed()
            }
            /* ---------- HTTP auth dialog ------- ------------- */
            1 -> {
                // Only this branch accepts a null target: a null handler skips cancel, but the
                // dialog is still dismissed.
                val handler = target as HttpAuthHandler?
                val dialog = extra as Dialog
                handler?.cancel()
                dialog.dismiss()
            }

            /* ---------- UpcomingViewHolder --- ------------ */
            2 -> {
                val listener = target as UpcomingViewHolder.ItemClickListener
                val entity = extra as UpcomingEntity
                listener.onEntityDetailsClick(entity)
            }

            /* ---------- SubItemAdapter ---------- ----------- */
            3 -> {
                val item = target as SubItemAdapter.SubItemView
                val adapter = extra as SubItemAdapter
                // A null fragmentManager passes this check, but the safe call below then does
                // nothing, so a URL opens only when the url is non-empty and fragmentManager is a
                // BaseFragment.
                if (!item.url.isNullOrEmpty() &&
                    (adapter.fragmentManager == null ||
                            adapter.fragmentManager is BaseFragment)
                ) {
                    (adapter.fragmentManager as BaseFragment?)
                        ?.openUrl(item.url, replacements = item.args)
                }
            }

            /* ---------- PopupToolbar ---------- ------------ */
            else -> {
                val view = target as PopupToolbarView
                val item = extra as PopupToolbarMenuItem
                PopupToolbarView.a(view, item, v)
            }
        }
    }
}
