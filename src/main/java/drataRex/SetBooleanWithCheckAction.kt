/*
 * Sets visibleRubric to the flag; a false flag also forces turnitin off, while a true flag leaves
 * turnitin at its current value.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class SetBooleanWithCheckAction(val flag: Boolean, val viewModel: EditTaskViewModel): Function0<Unit> {
    override fun invoke() {
        val turnItIn = if (!flag) false else {
            viewModel.state.turnitin
        }
        viewModel.setState(
            viewModel.state.copy(
                visibleRubric = flag,
                turnitin = turnItIn
            )
        )
    }
}
