/*
 * Forwards a no-argument click to the category spinner callback, giving a reusable onClick object.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks

class CategoryClickAction(
    val callbacks: EditTaskCallbacks,
) : () -> Unit {
    override fun invoke() {
        callbacks.onCategorySpinnerClick()
    }
}
