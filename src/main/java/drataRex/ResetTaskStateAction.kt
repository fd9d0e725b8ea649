/*
 * Sends the view model a DateTimeAction carrying the date given at construction, rather than
 * setting the state directly.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import org.threeten.bp.LocalDateTime

internal class ResetTaskStateAction(
    private val viewModel: EditTaskViewModel,
    private val date: LocalDateTime
) : () -> Unit {

    override fun invoke() {
        viewModel.sendEvent(DateTimeAction(date))
    }

}
