/*
 * Adapts a two-argument action into a no-argument callback that passes target and a null listener.
 */
package app.ui.components

import org.threeten.bp.LocalDateTime as DateTimeValue
import zoom.ActionListener

class ActionClickHandler(
    val action: Function2<DateTimeValue, ActionListener?, Unit>,
    val target: DateTimeValue,
) : Function0<Unit> {
    override fun invoke() {
        this.action.invoke(this.target, null)
    }
}
