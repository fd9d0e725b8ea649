/*
 * Wraps the edit-event callbacks as a no-argument function that calls onCategorySpinnerClick on
 * each invocation.
 */
package app.editevent.ui

import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventCallbacks

class CallbackInvoker(private val callbacks: EditEventCallbacks) : Function0<Unit> {
    override fun invoke() {
        callbacks.onCategorySpinnerClick()
    }
}
