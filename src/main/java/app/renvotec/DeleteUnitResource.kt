package app.renvotec

import app.base.UiState
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

/**
 * Deletes one stream resource, keeping reordering switched on while the delete request is in
 * flight and switching it off again whether the request succeeds or fails.
 */
internal class DeleteUnitResource(
    private val viewModel: BaseMeldeNiaViewModel<UiState>,
    private val resource: StreamResource,
) {

    suspend operator fun invoke() {
        viewModel.setReorderEnabled(isEnabled = true)
        viewModel.navigator.deleteResource(
            streamResourceType = resource.resourceType,
            groupId = viewModel.unionId,
            unitId = viewModel.unitId,
            resourceId = resource.gid.orEmpty(),
        ).executeRequest().doOnSuccess {
            viewModel.setReorderEnabled(isEnabled = false)
            // Selection of the deleted resource is reported only after success.
            viewModel.onResourceSelected(resource)
        }.doOnError {
            viewModel.setReorderEnabled(isEnabled = false)
        }
    }
}
