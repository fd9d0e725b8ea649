/*
 * Forwards a no-argument click to onFenteRioClick, letting the screen remember one instance per
 * callbacks.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks

class FenteRioClickAction(
    val callbacks: EditTaskCallbacks,
) : () -> Unit {
    override fun invoke() {
        callbacks.onFenteRioClick()
    }
}
