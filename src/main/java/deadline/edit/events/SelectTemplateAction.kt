/*
 * Callable that commits a template choice: when invoked, it clears showProjectTemplate, stores the
 * captured list and marks the captured template as chosen. The state is read when invoke runs, not
 * at construction.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

import java.util.ArrayList

class SelectTemplateAction(
    private val viewModel: EditDeadlineViewModel,
    private val templates: ArrayList<DeadlineProjectTemplateEntity>,
    private val selectedTemplate: DeadlineProjectTemplateEntity
) : () -> Unit {
    override fun invoke() {
        // One copy sets all three fields together, so setState never receives a state with only
        // some of them changed.
        viewModel.setState(
            viewModel.currentState.copy(
                showProjectTemplate = false,
                projectTemplateList = templates,
                chosenProjectTemplate = selectedTemplate
            )
        )
    }
}
