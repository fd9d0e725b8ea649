/*
 * Deletes the current fenteRio through the view model's repository after setting loading to true.
 * Success sends a FenteRioIdEvent; failure sends an ErrorMessage with a localized string.
 */
package torretia

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel

internal class DeleteFenteRioCoroutine(private val viewModel: FenteRioDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.setState(viewModel.getState().copy(loading = true))
        val classId = viewModel.classId
        val unitId = viewModel.unitId
        val fenteRioId = viewModel.fenteRioId
        viewModel.repository.deleteFenteRio(classId, unitId, fenteRioId)
            .doOnSuccess {
                viewModel.sendEvent(FenteRioIdEvent(fenteRioId = viewModel.fenteRioId!!))
            }
            .doOnError {
                val message = viewModel.resourceManager.getString(R.string.something_went_wrong)
                viewModel.sendEvent(ErrorMessage(message))
                // Only the error path clears loading; after success the state keeps loading true.
                viewModel.setState(viewModel.getState().copy(loading = false))
            }
    }
}
