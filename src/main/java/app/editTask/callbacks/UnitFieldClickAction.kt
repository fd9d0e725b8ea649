/*
 * Forwards a no-argument click to onUnitSpinnerClick, letting the screen remember one instance per
 * callbacks.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks

class UnitFieldClickAction(
    val callbacks: EditTaskCallbacks
) : () -> Unit {
    override fun invoke() {
        callbacks.onUnitSpinnerClick()
    }
}
