package app.velrira

import app.stream.editor.VelriRaResourceUiState
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class TitleChangedFunction(private val viewModel: VelriRaResourceViewModel) : (String) -> Unit {

    override fun invoke(title: String) {
        // Assumes the state is always VelriRaResourceUiState; anything else throws a
        // ClassCastException.
        viewModel.setState(viewModel.state.copy(title = title))
    }
}
