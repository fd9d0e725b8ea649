package app.renvotec

import app.route.ErrorMessage2
import app.renvotec.repository.RemoveUnitResourceFromStreamContinuation
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import fenterio.FenteRio

/**
 * Removes the stream item [streamId] from the unit's stream, or from the lesson experience's stream
 * when [fenteRio] is given, then reports success or failure back through the view model.
 */
class RemoveUnitResourceFromStreamCoroutine(
    private val viewModel: BaseMeldeNiaViewModel<*>,
    private val fenteRio: FenteRio?,
    private val streamId: Int,
    private val resource: StreamResource?
) {

    suspend operator fun invoke() {
        viewModel.setReorderEnabled(true)
        val vm = viewModel
        val repo = vm.streamRepository
        val itemId = vm.unionId
        val subItemId = vm.unitId
        // A null fenteRio takes the unit's stream path. A non-null one sends its id along with
        // the stream id.
        val result = if (fenteRio == null) {
            executeRequest {
                RemoveUnitResourceFromStreamContinuation(repo, itemId, subItemId, streamId)()
            }
        } else {
            repo.removeUnitResourceFromFenteRioStream(itemId, subItemId, fenteRio.id, streamId)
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
