package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.compose.ui.geometry.Rect

/**
 * Callback routines for CAB
 */
class ActionModeHandler(
    val onDestroy: (() -> Unit)?,
) {

    /**
     * A non-null action shows its menu item. Setting it to null removes the item on the next
     * prepare.
     */
    var copyAction: (() -> Unit)? = null

    var pasteAction: (() -> Unit)? = null

    var cutAction: (() -> Unit)? = null

    var selectAllAction: (() -> Unit)? = null

    /**
     * Reported to the framework through onGetContentRect; Rect.Zero until a caller sets it.
     */
    var contentRect: Rect = Rect.Zero

    fun dispatchItemClick(
        mode: ActionMode?,
        item: MenuItem?,
    ): Boolean {
        // Throws if item is null. Ids are the option value minus one: copy 0, paste 1, cut 2,
        // select all 3. An unknown id returns false and leaves the mode open.
        when (item!!.itemId) {
            MENU_COPY - 1 -> copyAction?.invoke()
            MENU_PASTE - 1 -> pasteAction?.invoke()
            MENU_CUT - 1 -> cutAction?.invoke()
            MENU_SELECT_ALL - 1 -> selectAllAction?.invoke()
            else -> return false
        }

        // A handled click always ends the action mode.
        mode?.finish()

        return true
    }

    fun populateMenu(
        mode: ActionMode?,
        menu: Menu?,
    ) {
        // mode is required here even though nothing below uses it.
        require(menu != null) { "onCreateActionMode requires a non-null menu" }
        require(mode != null) { "onCreateActionMode requires a non-null mode" }
        if (copyAction != null) addMenuItem(menu, MENU_COPY)
        if (pasteAction != null) addMenuItem(menu, MENU_PASTE)
        if (cutAction != null) addMenuItem(menu, MENU_CUT)
        if (selectAllAction != null) addMenuItem(menu, MENU_SELECT_ALL)
    }

    fun updateMenu(
        mode: ActionMode?,
        menu: Menu,
    ) {
        updateMenuItem(menu, MENU_COPY, copyAction)
        updateMenuItem(menu, MENU_PASTE, pasteAction)
        updateMenuItem(menu, MENU_CUT, cutAction)
        updateMenuItem(menu, MENU_SELECT_ALL, selectAllAction)
    }

    companion object {

        // Menu options. The menu item of an option has the option's value minus one
        // as its id and order.
        private const val MENU_COPY = 1

        private const val MENU_PASTE = 2

        private const val MENU_CUT = 3

        private const val MENU_SELECT_ALL = 4

        /**
         * Add a menu item to the action mode menu
         *
         * @param menu Menu to be built (the CAB's menu)
         *
         * @param itemId MENU_xxx ID of the item being added to the menu
         */
        private fun addMenuItem(
            menu: Menu,
            itemId: Int,
        ) {
            // Id and order are both itemId - 1, so copy sorts first and select all last. An item
            // added later by updateMenuItem still lands in that place.
            menu.add(
                Menu.NONE,
                itemId - 1,
                itemId - 1,
                when (itemId) {
                    MENU_COPY -> android.R.string.copy
                    MENU_PASTE -> android.R.string.paste
                    MENU_CUT -> android.R.string.cut
                    MENU_SELECT_ALL -> android.R.string.selectAll
                    else -> throw NoWhenBranchMatchedException()
                },
            ).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        private fun updateMenuItem(
            menu: Menu,
            itemId: Int,
            action: (() -> Unit)?,
        ) {
            // Adds only a missing item and removes only a present one, so repeated prepares never
            // duplicate items.
            if (action != null && menu.findItem(itemId - 1) == null) {
                addMenuItem(menu, itemId)
            } else if (action == null && menu.findItem(itemId - 1) != null) {
                menu.removeItem(itemId - 1)
            }
        }
    }
}
