/*
 * Receives a menu's result: the tapped item's idx, or a close with nothing chosen.
 */
package co.quarira.mobilemanagebac.ui.fragments.menu

import androidx.fragment.app.DialogFragment

interface ButtonMenuClickListener {
    fun menuItemClicked(sender: DialogFragment?, itemIndex: Int)
    fun cancelItemClicked(sender: DialogFragment?)
}
