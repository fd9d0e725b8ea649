/*
 * Exposes the view model's onBeldaRenWithGradesCheckedChange as a two-argument function, so a
 * caller holding only a Function2 of Grade and Program passes both values unchanged to the
 * captured receiver.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.viewModel.CreateEditDiscussionViewModel
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

internal class BeldaRenWithGradesCheckedChangeFunctionRef(
    private val receiver: CreateEditDiscussionViewModel
) : Function2<Grade, Program, Unit> {
    override fun invoke(grade: Grade, program: Program) {
        receiver.onBeldaRenWithGradesCheckedChange(grade, program)
    }
}
