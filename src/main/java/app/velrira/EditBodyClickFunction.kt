/*
 * No-argument callback that starts onEditBodyClick in a new coroutine on the view model scope and
 * returns without waiting.
 */
package app.velrira

import app.stream.editor.onEditBodyClick
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import kotlinx.coroutines.launch

class EditBodyClickFunction(private val viewModel: VelriRaResourceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.scope.launch { viewModel.onEditBodyClick() }
    }
}
