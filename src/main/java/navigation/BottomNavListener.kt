/*
 * Forwards item selections from a bottom navigation view's menu to its listeners, and tells a
 * reselection of the current item apart from a new selection.
 */
package navigation

import android.view.MenuItem

import androidx.appcompat.view.menu.MenuBuilder

import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavListener(view: BottomNavigationView) : MenuBuilder.Callback {
    val view: BottomNavigationHolder = view

    override fun onMenuModeChange(menu: MenuBuilder) = Unit

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = view.reselectedListener
        // A tap counts as a reselection only when a reselected listener exists; otherwise a tap on
        // the current item goes through the selected listener.
        val selected = listener != null && item.itemId == view.selectedItemId
        if (selected) {
            listener!!.onNavigationItemReselected(item)
        } else {
            val listener_ = view.selectedListener

            if (listener_ != null) {
                // Returns true when the listener rejects the item, and false when it accepts it or
                // when no listener is set.
                return !listener_.onNavigationItemSelected(item)
            } else return false
        }
        return true
    }
}
