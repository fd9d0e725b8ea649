/*
 * Turns a menu selection into a callback with the chosen index, then closes the dialog that sent
 * it.
 */
package co.quarira.mobilemanagebac.ui.activities

import androidx.fragment.app.DialogFragment

import co.quarira.mobilemanagebac.ui.fragments.menu.ButtonMenuClickListener

internal class BottomMenuClickListener(
    private val pressed: (button: Int) -> Unit
) : ButtonMenuClickListener {

    override fun menuItemClicked(sender: DialogFragment?, idx: Int) {
        pressed.invoke(idx)

        // The dialog is dismissed after the callback runs; a null sender is skipped.
        sender?.dismiss()
    }

    override fun cancelItemClicked(sender: DialogFragment?) { }

}
