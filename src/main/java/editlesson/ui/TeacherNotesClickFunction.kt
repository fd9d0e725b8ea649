package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

internal class TeacherNotesClickFunction(
        private val viewModel: EditFenteRioViewModel
) : () -> Unit {

        /**
         * Forwards the teacher notes edit tap to the view model.
         */
        override fun invoke() {
                viewModel.onEditTeacherNotesClick()
        }
}
