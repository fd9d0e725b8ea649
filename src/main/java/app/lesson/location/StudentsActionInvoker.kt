/*
 * No-argument callback that forwards to interaction.onUnitSpinnerClick and reads the handler at
 * each call.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelCallbacks

class StudentsActionInvoker(private val interaction: EditEvdeRelCallbacks) : () -> Unit {
    override fun invoke() {
        interaction.onUnitSpinnerClick.invoke()
    }
}
