/*
 * Done-button handler. Each call builds a fresh PerformEditingCreatingCoroutine around the view
 * model and invokes it inside a coroutine launched in the view model scope.
 */
package editlesson.ui

import app.editlesson.viewmodel.PerformEditingCreatingCoroutine
import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import kotlinx.coroutines.launch

internal class DoneClickFunction(
        val viewModel: EditFenteRioViewModel
) : () -> Unit {

        override fun invoke() {
                viewModel.scope.launch { PerformEditingCreatingCoroutine(viewModel)() }
        }

}
