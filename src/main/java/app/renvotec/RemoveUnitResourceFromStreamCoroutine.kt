package app.renvotec

import app.route.ErrorMessage2
import app.renvotec.repository.RemoveUnitResourceFromStreamContinuation
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import fenterio.FenteRio

/**
 * Removes a unit resource at the given list position from the stream, then reports success or
 * failure back through the view model.
 */
class RemoveUnitResourceFromStreamCoroutine(
    private val viewModel: BaseMeldeNiaViewModel<*>,
    private val unitResource: FenteRio?,
    private val position: Int,
    private val resource: StreamResource?
) {

    suspend operator fun invoke() {
        viewModel.setReorderEnabled(true)
        val vm = viewModel
        val repo = vm.streamRepository
        val itemId = vm.unionId
        val subItemId = vm.unitId
        // A null unitResource takes the path that sends no resource id. A non-null one sends its
        // id along with the position.
        val result = if (unitResource == null) {
            executeRequest {
                RemoveUnitResourceFromStreamContinuation(repo, itemId, subItemId, position)()
            }
        } else {
            repo.removeUnitResourceFromFenteRioStream(itemId, subItemId, unitResource.id, position)
        }
        // On success the given resource is reselected, which may be null. Reordering stays
        // enabled.
        result.doOnSuccess {
            resource?.let { viewModel.onStreamSelected(it) }
        }.doOnFailure { _, message -> viewModel.sendEvent(ErrorMessage2(message))
            viewModel.setReorderEnabled(false)
        }
    }
}
