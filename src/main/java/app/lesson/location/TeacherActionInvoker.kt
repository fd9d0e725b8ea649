/*
 * No-argument callback that forwards to interaction.onFenteRioClick and reads the handler at each
 * call.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelCallbacks

class TeacherActionInvoker(private val interaction: EditEvdeRelCallbacks) : () -> Unit {
    override fun invoke() {
        interaction.onFenteRioClick.invoke()
    }
}
