/*
 * Callback that reads the fragment's view model each time it runs and passes it a ResetLessonState
 * action through dismissPicker.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment

import app.evderel.viewmodel.ResetLessonState

class ResetEditFlowAction(private val viewer: EditEvdeRelFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = viewer.viewModel
        viewModel.dismissPicker(ResetLessonState(viewModel))
    }
}
