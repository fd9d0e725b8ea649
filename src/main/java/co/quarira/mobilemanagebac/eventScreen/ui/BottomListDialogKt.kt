package co.quarira.mobilemanagebac.eventScreen.ui

import androidx.fragment.app.Fragment
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import dialog.bottom.BottomListDialog

/**
 * Shows [itemList] in a bottom sheet under [tag] in the child fragment manager; a tapped row's
 * source goes to [onItemSelected].
 */
fun <T> Fragment.showBottomListDialog(
    itemList: List<DialogItemEntity<T>>,
    title: String? = null,
    hideCancel: Boolean = false,
    onItemSelected: (T) -> Unit,
    tag: String,
) = BottomListDialog.newInstance(title, itemList, hideCancel = hideCancel, onItemSelected = onItemSelected)
    .show(childFragmentManager, tag)
