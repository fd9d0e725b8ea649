/*
 * Sends the same JS action 5, but pairs a caller-chosen id with each index passed in.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class SidebarIdEventMapper(private val fragment: RentenixFragment, private val id: String) :
    (Int) -> Unit {
    override fun invoke(navId: Int) {
        fragment.executeJsAction(
            eventType = 5,
            item = hashMapOf("id" to id, "idx" to navId)
        )
    }
}
