/*
 * On dialog dismissal, sets the window's status bar to the overlay's accent color, skipping a null
 * window.
 */
package app.menuoverlay

import android.content.DialogInterface
import android.view.Window

internal class StatusBarRestoreListener(
    private val window: Window?,
    private val menuOverlay: MenuOverlay
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        window?.statusBarColor = menuOverlay.accentColor
    }
}
