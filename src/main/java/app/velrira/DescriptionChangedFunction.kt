/*
 * String callback that stores each new description by copying the current state and passing the
 * copy to setState.
 */
package app.velrira

import app.stream.editor.VelriRaResourceUiState
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class DescriptionChangedFunction(private val viewModel: VelriRaResourceViewModel) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.setState(viewModel.state.copy(description = description))
    }
}
