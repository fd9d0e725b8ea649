/*
 * Click listener that runs one of several unrelated actions based on an integer type, casting
 * target and extra to whatever each branch expects. Type 0 logs the help screen and opens the menu
 * item's URL. Type 1 forwards a dialog item's source to the adapter's listener. Types 2 and above
 * pass the clicked view to static helpers on the target's class.
 */
package account

import android.view.View
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import com.pspdfkit.internal.annotations.note.adapter.viewholder.ContentCardItemViewHolder
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract
import com.pspdfkit.internal.ui.contentediting.ContentEditingFabsCoordinator
import dialog.bottom.DialogItemAdapter

class HelpMenuClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?,
): View.OnClickListener {

    /**
     * If the target or extra does not match the casts for the given type, the click fails with
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val baseFragment = target as AccountFragment
                val menuItem = extra as AccountMenuEntity
                val screenName = "HelpNSupport"
                baseFragment.openScreen(screenName)
                val url = menuItem.url
                if (url != null) {
                    baseFragment.openUrl(url)
                }
            }
            1 -> {
                val obj = target as DialogItemEntity
                val adapter = extra as DialogItemAdapter
                val src = obj.source
                // Dialog items without a source are ignored.
                if (src != null) {
                    adapter.listener.onItemClicked(src)
                }
            }
            2 -> {
                val holder = target as ContentCardItemViewHolder
                val callback = extra as NoteEditorContract.AdapterCallbacks
                ContentCardItemViewHolder.h(holder, callback, view)
            }
            else -> {
                val holder = target as ContentEditingFabsCoordinator
                val callback = extra as Function1<Any?, Unit>?
                ContentEditingFabsCoordinator.a(holder, callback, view)
            }
        }
    }
}
