/*
 * Saves edited personal note text for the current unit and ignores the result.
 */
package app.renvotec

import co.quarira.mobilemanagebac.login.data.executeRequest

internal class OnPersonalNotesEdited(
    private val viewModel: BaseMeldeNiaViewModel<*>,
    private val editedText: String
) {
    suspend operator fun invoke() {
        // noteId comes from selectedPosition, so OnEditClick must have loaded the note before this
        // runs.
        viewModel.dataSource.updateStudentUnitPersonalNote(
            content = editedText,
            unitId = viewModel.unitId,
            classId = viewModel.unionId,
            noteId = viewModel.selectedPosition
        )
    }
}
