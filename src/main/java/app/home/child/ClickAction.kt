/*
 * A single click listener serves three screens, selected by kind. Kind 0 opens a child switcher
 * dialog from the home fragment. Kind 1 forwards a class action to the MeldaRexAdapter's action
 * listener. Any other value toggles a MultiSelectFragment's checkbox list. host, data and extra
 * are untyped and are cast on each click, so the values passed in must match kind.
 */
package app.home.child

import android.view.View
import android.widget.CheckBox
import app.roster.classes.ClassEntity
import app.ui.binding.CalendarFilterItemBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.data.ChildEntity
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexAdapter
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment
import dialog.bottom.BottomListDialog

/**
 * A mismatch between kind and the runtime types of host, data or extra fails with
 * ClassCastException when the view is clicked, not at construction.
 */
class ClickAction(
    private val host: Any,
    private val data: Any,
    private val extra: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (host as HomeFragment).run {
                val children = this@ClickAction.data as List<ChildEntity>
                val selectedId = this@ClickAction.extra as String
                val title = getString(R.string.child_switcher)
                // Each row keeps the child as its source and is marked chosen when its id equals
                // the stored selection, so the current child appears selected.
                val items = children.map { child ->
                    DialogItemEntity(
                        title = child.fullName,
                        circleImage = true,
                        initials = child.initials,
                        imageUrl = child.photoUrl,
                        chosen = child.id == selectedId,
                        source = child
                    )
                }
                val callback = ChildSwitchHandler(this)
                BottomListDialog<ChildEntity>().apply {
                    this.title = title
                    // Single choice: BottomListDialog marks the chosen row and closes on select.
                    isLoading.value = false
                    this.items = items
                    selectedItem = null
                    // The selected row is handed to a ChildSwitchHandler built for this fragment.
                    onItemSelected = callback
                }.show(childFragmentManager, "child")
            }
            // Passes the class and the extra string to the adapter's action listener.
            1 -> (host as MeldaRexAdapter).run {
                actionListener.onActionClick(
                    this@ClickAction.data as ClassEntity,
                    this@ClickAction.extra as String
                )
            }
            else -> (host as MultiSelectFragment).run {
                (this@ClickAction.data as ArrayList<CheckBox>).toggleAllItems(
                    (this@ClickAction.extra as CalendarFilterItemBinding).showAll,
                    false
                )
            }
        }
    }

}
