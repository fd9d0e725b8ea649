/*
 * Menu driven by passing its item maps first, then showing it under a fragment tag.
 */
package co.quarira.mobilemanagebac.ui.fragments.menu

import androidx.fragment.app.FragmentManager

interface ButtonMenuFragment {
    fun setItems(mItemArray: Array<Any?>)
    /**
     * Any dialog fragment already under this tag is dismissed before showing.
     */
    fun showWithTag(manager: FragmentManager, tag: String)
}
