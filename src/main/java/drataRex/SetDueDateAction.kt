package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import org.threeten.bp.LocalDateTime

/**
 * Callable that stores a due date built from the captured year, month, day, hour and minute
 * fields.
 */
internal class SetDueDateAction(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val viewModel: EditTaskViewModel
) : () -> Unit {

    /**
     * Replaces only dueDate in the state, and the LocalDateTime is built again on every call.
     */
    override fun invoke(): Unit = viewModel.run {
        setState(
            state.copy(
                dateTime = LocalDateTime.of(
                    year,
                    month,
                    day,
                    hour,
                    minute
                )
            )
        )
    }

}
