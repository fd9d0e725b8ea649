/*
 * Binds one class to a click handler, doing nothing when the handler is null.
 */
package app.classselection

import app.roster.classes.ClassEntity

class ItemClickAction(
    private val onItemClick: ((ClassEntity) -> Unit)?,
    private val item: ClassEntity
) : Function0<Unit> {
    override fun invoke() {
        onItemClick?.invoke(item)
    }
}
