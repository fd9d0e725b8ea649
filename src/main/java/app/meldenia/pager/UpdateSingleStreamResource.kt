package app.meldenia.pager

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel
import app.renvotec.repository.GetFenteRioStreamContinuation
import app.renvotec.repository.GetStreamContinuation

/**
 * Use case: Reloads the selected stream resource from the server and replaces it
 * in the local resource list. A different request is used when a lesson experience id is set.
 * The selected resource is cleared afterwards.
 */
class UpdateSingleStreamResource(
    private val viewModel: MeldeNiaPagerViewModel
) {
    /**
     * Nothing is requested when no resource is selected or it has no id, and in that case the
     * selection is left as it is.
     */
    suspend operator fun invoke() {
        val selectedResource = viewModel.selectedResource ?: return
        val resourceId = selectedResource.id ?: return
        val repository = viewModel.repository
        val fenteRioId = viewModel.fenteRioId
        
        // The update request is used only when a lesson experience id is set, otherwise the fetch
        // request is used, with the resource id passed as entityId.
        val result = if (fenteRioId != null) {
            executeRequest {
                GetFenteRioStreamContinuation(
                    classId = viewModel.unionId,
                    unitId = viewModel.unitId,
                    streamId = resourceId,
                    repository = repository,
                    fenteRioId = fenteRioId
                ).getFenteRioStream()
            }
        } else {
            executeRequest {
                GetStreamContinuation(
                    classId = viewModel.unionId,
                    unitId = viewModel.unitId,
                    streamId = resourceId,
                    repository = repository
                ).getStream()
            }
        }
        
        // On failure the list is left unchanged, but the selection below is still cleared.
        result.doOnSuccess { updatedResource ->
            ReplaceStreamResourceAction(viewModel).invoke(updatedResource)
        }

        // This runs after the request completes whether or not it succeeded, so a failed reload
        // also drops the selection.
        viewModel.selectedResource = null
    }
}
