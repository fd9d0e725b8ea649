/*
 * Opens the tagged-students panel when a resource header is clicked.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import ul.TaggedStudentsUiState

class ResourceItemHeaderClickFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource) -> Unit {

    /**
     * Acts only when details carry a studentTitle and a non-empty students list; otherwise nothing
     * is logged or changed. The log call comes before the state copy, which sets taggedStudents
     * with show true, the title, the owner and students read again from details.
     */
    override fun invoke(resource: PortfolioResource) {
        resource.details().studentTitle?.let { title ->
            resource.details().students?.let { students ->
                if (students.isNullOrEmpty().not()) {
                    viewModel.tracker().log(36)
                    viewModel.updateState(
                        viewModel.currentState().copy(
                            taggedStudents = TaggedStudentsUiState(
                                show = true,
                                title = title,
                                owner = resource.details().owner,
                                students = resource.details().students.orEmpty()
                            )
                        )
                    )
                }
            }
        }
    }
}
