/*
 * Callback through which a menu fragment reports the tapped item's index.
 */
package co.quarira.mobilemanagebac.fragments.menu

import androidx.fragment.app.DialogFragment

interface ButtonMenuClickListener {
    fun menuItemClicked(sender: DialogFragment, itemIndex: Int)
}
