/*
 * Builds the action menu for a resource's more button from its permissions and sends it as a
 * DialogActions event, after storing the resource as selectedResource.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolio.timeline.async.DialogActions

internal class ResourceItemMoreHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        viewModel.selectedResource = resource
        viewModel.sendEvent(
            DialogActions(
                buildList<DialogItemEntity<Int>> {
                    if (resource.loggable.canEdit) {
                        // Each item's source is the same string resource as its title, so its Int
                        // payload equals its title's resource id.
                        add(
                            DialogItemEntity(
                                source = R.string.edit,
                                titleRes = R.string.edit,
                                iconResId = R.drawable.vector_edit
                            )
                        )
                    }
                    if (resource.loggable.canExport) {
                        add(
                            DialogItemEntity(
                                source = R.string.export,
                                titleRes = R.string.export,
                                iconResId = R.drawable.ic_pdf
                            )
                        )
                    }
                    if (resource.loggable.canEdit) {
                        // Delete is the only item tinted soft red, in both its title and its icon.
                        add(
                            DialogItemEntity(
                                source = R.string.delete,
                                titleColorResId = R.color.soft_red,
                                iconResId = R.drawable.vector_trash,
                                iconColorRes = R.color.soft_red,
                                titleRes = R.string.delete
                            )
                        )
                    }
                })
        )
    }
}
