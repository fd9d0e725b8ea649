/*
 * Fetches the student's personal note for the current unit and opens it in a lite rich-text editor
 * titled with the notes string.
 */
package app.renvotec

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import rte.EditorMode

internal class OnEditClick(
    private val viewModel: BaseMeldeNiaViewModel<*>,
) {
    suspend operator fun invoke() {
        // The note's id is stored in selectedPosition before the event is sent.
        // OnPersonalNotesEdited later reads that field as the note id.
        viewModel.dataSource.getStudentUnitPersonalNote(
            unitId = viewModel.unitId,
            classId = viewModel.unionId,
        ).doOnSuccess { result ->
            viewModel.selectedPosition = result.id
            viewModel.sendEvent(
                InputDateAction(
                    viewModel.rteManager.buildZalnoToInputData(
                        html = result.body.orEmpty(),
                        mode = EditorMode.LITE,
                        title = viewModel.resourceManager.getString(R.string.notes),
                    )
                )
            )
        }
    }
}
