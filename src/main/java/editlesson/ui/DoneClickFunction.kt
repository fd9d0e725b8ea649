package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

internal class DoneClickFunction(
        val viewModel: EditFenteRioViewModel
) : () -> Unit {

        /**
         * Hands the done action straight to the view model.
         */
        override fun invoke() {
                viewModel.onDoneClick()
        }

}
