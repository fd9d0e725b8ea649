/*
 * Click handler for the teacher notes editor. Each call starts a coroutine in the view model's
 * scope that runs the view model's onEditTeacherNotesClick.
 */
package editlesson.ui

import app.editlesson.viewmodel.onEditTeacherNotesClick
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import kotlinx.coroutines.launch

internal class TeacherNotesClickFunction(
        private val viewModel: EditFenteRioViewModel
) : () -> Unit {

        override fun invoke() {
                viewModel.scope.launch { viewModel.onEditTeacherNotesClick() }
        }
}
