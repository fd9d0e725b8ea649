package co.quarira.mobilemanagebac.events.editing.event.ui

import kotlin.jvm.internal.Lambda
import app.editevent.ui.EditEventScreen
import y0.Composer

class EditEventContent(
    private val fragment: EditEventFragment,
    private val callbacks: EditEventCallbacks
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The screen is drawn unless the masked flag bits equal 2 and p1.j() is true. In that case
     * p1.D() is called instead of drawing.
     */
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) != 2 || !p1.j())
            EditEventScreen.Content(fragment.getVm().selectStudentsUiState, fragment.getVm().uiState, callbacks, p1, 64)
        else
            p1.D()
    }
}
