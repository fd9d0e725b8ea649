package app.util.extension

import android.view.View

/**
 * Shows the view when [visible] is true and otherwise removes it from layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space in layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}
