package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Forwards the [ActionMode.Callback2] events to an [ActionModeHandler].
 */
class ActionModeCallback(
    val controller: ActionModeHandler,
) : ActionMode.Callback2() {

    /**
     * Returns whether the handler recognised the item; any other id is left to the framework.
     */
    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?,
    ): Boolean =
        controller.dispatchItemClick(mode, item)

    /**
     * Called when the action mode is created. This is called by the framework each
     * time a new action mode is shown.
     *
     * Returns true (always) to indicate that the CAB should be shown
     */
    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean {
        // Throws IllegalArgumentException when mode or menu is null. Only actions set at this
        // point get an item.
        controller.populateMenu(mode, menu)
        return true
    }

    /**
     * onDestroy is optional; when it is null, closing the mode does nothing here.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        controller.onDestroy?.invoke()
    }

    override fun onGetContentRect(
        mode: ActionMode?,
        view: View?,
        outRect: Rect?,
    ) {
        val rect = controller.contentRect
        // toInt truncates toward zero, so a left edge of 10.7 becomes 10.
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    // Brings the menu items in line with the actions that are currently set.
    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?,
    ): Boolean =
        mode?.let { menu?.let { controller.updateMenu(mode, menu); true } } ?: false
}
