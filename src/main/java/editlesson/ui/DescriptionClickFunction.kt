/*
 * Click handler for the description editor. Each call starts a coroutine in the view model's scope
 * that runs the view model's onEditDescriptionClick.
 */
package editlesson.ui

import app.editlesson.viewmodel.onEditDescriptionClick
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import kotlinx.coroutines.launch

internal class DescriptionClickFunction(
        private val viewModel: EditFenteRioViewModel
) : () -> Unit {

        override fun invoke() {
                viewModel.scope.launch { viewModel.onEditDescriptionClick() }
        }
}
