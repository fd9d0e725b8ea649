/*
 * Zero-argument action that closes the filter dialog through the callbacks, passing true.
 */
package fragments

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks

class ObvaToSelectAllAction(
    private val callbacks: ObvaToFilterCallbacks,
) : () -> Unit {

    override fun invoke() {
        callbacks.onCloseDialog(true)
    }
}
