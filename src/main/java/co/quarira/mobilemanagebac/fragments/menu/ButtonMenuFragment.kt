/*
 * Shared contract so callers can fill and show either menu fragment.
 */
package co.quarira.mobilemanagebac.fragments.menu

import androidx.fragment.app.FragmentManager

interface ButtonMenuFragment {
    fun setItems(mItemArray: Array<Any>)
    fun showWithTag(manager: FragmentManager, tag: String)
}
