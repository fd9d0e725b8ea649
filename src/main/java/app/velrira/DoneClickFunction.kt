/*
 * Runs only when done is enabled and loadJob is absent or finished. It then shows a transparent
 * loading state and launches CreateEditResourceCoroutine in the view model scope.
 */
package app.velrira

import app.stream.editor.CreateEditResourceCoroutine
import app.stream.editor.VelriRaResourceUiState
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel
import kotlinx.coroutines.launch

class DoneClickFunction(private val viewModel: VelriRaResourceViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.state.doneButtonEnabled && (viewModel.loadJob == null || !viewModel.loadJob!!.isActive)) {

            viewModel.setState(viewModel.state.copy(loading = true, loadingTransparentBackground = true))
            // Keeping the job makes later calls do nothing while it runs.
            viewModel.loadJob = viewModel.scope.launch { CreateEditResourceCoroutine(viewModel).invoke() }

        }
    }
}
