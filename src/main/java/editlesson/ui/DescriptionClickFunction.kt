package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel

internal class DescriptionClickFunction(
        private val viewModel: EditFenteRioViewModel
) : () -> Unit {

        /**
         * Forwards the description edit tap to the view model.
         */
        override fun invoke() {
                viewModel.onEditDescriptionClick()
        }
}
