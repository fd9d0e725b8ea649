/*
 * When invoked, sends a DateTimeEvent carrying the stored dateTime through the edit-task view
 * model.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import org.threeten.bp.LocalDateTime
import kotlin.jvm.functions.Function0

internal class SendDateTimeEventAction(val viewModel: EditTaskViewModel, val dateTime: LocalDateTime): Function0<Unit> {
    override fun invoke() {
        viewModel.sendEvent(DateTimeEvent(dateTime))
    }
}
