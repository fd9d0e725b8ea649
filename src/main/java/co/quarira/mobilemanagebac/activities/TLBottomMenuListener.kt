/*
 * Forwards each clicked bottom-menu index to the supplied lambda, then dismisses the dialog that
 * reported the click.
 */
package co.quarira.mobilemanagebac.activities

import androidx.fragment.app.DialogFragment

import co.quarira.mobilemanagebac.fragments.menu.ButtonMenuClickListener

class TLBottomMenuListener(private val pressed: (Int) -> Unit) : ButtonMenuClickListener {

    override fun menuItemClicked(sender: DialogFragment, idx: Int) {
        pressed(idx)
        sender.dismiss()
    }
}
