/*
 * Sends JS action 5 to the fragment with id ".sidebar" and the given index.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class SidebarEventMapper(
    private val fragment: RentenixFragment
) :
    (Int) -> Unit {
    override fun invoke(idx: Int) {
        fragment.executeJsAction(5, hashMapOf("id" to ".sidebar", "idx" to idx))
    }
}
