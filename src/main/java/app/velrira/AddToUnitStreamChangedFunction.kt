/*
 * Boolean callback that copies its value into addToUnitStreamEnabled and replaces the view model
 * state through setState.
 */
package app.velrira

import app.stream.editor.VelriRaResourceUiState
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class AddToUnitStreamChangedFunction(private val viewModel: VelriRaResourceViewModel) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        viewModel.setState(viewModel.state.copy(addToUnitStreamEnabled = enabled))
    }
}
