/*
 * Serves as a per-Program callback that toggles all of that program's grades together, then writes
 * the model's selectedGroups into a copy of its state.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

class ProgramSelectAllReference(private val model: CreateEditDiscussionViewModel) : Function1<Program, Unit> {
    override fun invoke(program: Program) {
        val receiver = model
        val programList = program
        val iterator: Iterator<Grade> = programList.gradeList.iterator()
        while (iterator.hasNext()) {
            val grade = iterator.next()
            grade.checked = programList.selectAllGradesState
        }
        // The flag is read before it is flipped, so it holds the value to apply now: if true,
        // every grade becomes checked and the flag turns false, so the next call unchecks them
        // all.
        programList.selectAllGradesState = !programList.selectAllGradesState
        receiver.updateState(
            receiver.getState().copy(selectedBeldaRenWithGradesText = receiver.selectedGroups)
        )
    }
}
