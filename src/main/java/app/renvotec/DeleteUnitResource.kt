/*
 * Deletes one stream resource of the current unit through the unit resource repository and reports
 * the outcome to the view model.
 */
package app.renvotec

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

internal class DeleteUnitResource(
    private val viewModel: BaseMeldeNiaViewModel<*>,
    private val resource: StreamResource,
) {

    suspend operator fun invoke() {
        // The reorder flag is true only while the request is running; both the success and the
        // error branch reset it to false.
        viewModel.setReorderEnabled(enabled = true)
        executeRequest {
            app.data.resource.DeleteUnitResource(
                repository = viewModel.unitResourceRepository,
                type = resource.resourceType,
                courseId = viewModel.unionId,
                classId = viewModel.unitId,
                resourceId = resource.gid.orEmpty(),
            )()
        }.doOnSuccess {
            viewModel.setReorderEnabled(enabled = false)
            // The deleted resource is passed to onResourceSelected only on success.
            viewModel.onResourceSelected(resource)
        }.doOnError {
            viewModel.setReorderEnabled(enabled = false)
        }
    }
}
