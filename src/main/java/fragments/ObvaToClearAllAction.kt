package fragments

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks

class ObvaToClearAllAction(
    private val callbacks: ObvaToFilterCallbacks,
) : () -> Unit {

    /**
     * Clear all closes the dialog, passing true so the chosen term is reset.
     */
    override fun invoke() {
        callbacks.onCloseDialog(true)
    }
}
