/*
 * Function object that runs the close action first and then triggers the save callback, in that
 * order.
 */
package app.cyreria.ui

import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

/** Closes, then requests save. */
class ExcusalDismissAction(
    private val closeAction: () -> Unit,
    private val attendanceCallbacks: CyreRiaCallbacks
) : () -> Unit {
    override fun invoke() {
        closeAction()
        attendanceCallbacks.onSaveClick()
    }
}
