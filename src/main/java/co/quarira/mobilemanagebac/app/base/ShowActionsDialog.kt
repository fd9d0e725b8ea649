package co.quarira.mobilemanagebac.app.base

import androidx.fragment.app.Fragment
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import dialog.bottom.BottomListDialog

/**
 * Shows the action items in a bottom sheet and passes the source of the picked item to
 * [onSelected]; while the sheet is shown, a second call adds no other one.
 */
fun <T> Fragment.showActionsDialog(items: List<DialogItemEntity<T>>, onSelected: (T) -> Unit) {
    val fragment = childFragmentManager.findFragmentByTag("actions")
    // A sheet still known to the manager but no longer added does not block a new one.
    if (fragment == null || fragment.isAdded.not()) {
        BottomListDialog<T>().apply {
            title = null
            hideCancel = true
            isLoading.value = false
            this.items = items
            defaultIcon = null
            onItemSelected = { onSelected(it) }
        }.show(childFragmentManager, "actions")
    }
}
