/*
 * Callable that opens template selection: when invoked, it sets showProjectTemplate to true and
 * stores the captured list, reading the current state at that moment.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

import java.util.ArrayList

class SetTemplatesAction(
    private val viewModel: EditDeadlineViewModel,
    private val templates: ArrayList<DeadlineProjectTemplateEntity>
) : () -> Unit {
    override fun invoke() {
        // chosenProjectTemplate is reset to null, so any earlier choice is dropped until
        // SelectTemplateAction sets one again.
        viewModel.setState(
            viewModel.currentState.copy(showProjectTemplate = true, projectTemplateList = templates, chosenProjectTemplate = null)
        )
    }
}
