package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolioevents.ShowResourceOptionsEvent

internal class ResourceItemMoreHandler(private val viewModel: SinglePortfolioResourceViewModel) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // Stored before the event is sent so the chosen option can be applied to this resource
        // later.
        viewModel.selectedResource = resource
        viewModel.sendEvent(
            ShowResourceOptionsEvent(
                buildList {
                    // Edit and delete share the canEdit check, so they always appear or disappear
                    // together; export sits between them.
                    if (resource.details.canEdit) {
                        add(
                            DialogItemEntity(
                                title = R.string.edit,
                                titleStringId = R.string.edit,
                                leftDrawable = R.drawable.vector_edit
                            )
                        )
                    }
                    if (resource.details.canExport) {
                        add(
                            DialogItemEntity(
                                title = R.string.export,
                                titleStringId = R.string.export,
                                leftDrawable = R.drawable.ic_pdf
                            )
                        )
                    }
                    // Delete is tinted red in both title and icon to mark it as destructive.
                    if (resource.details.canEdit) {
                        add(
                            DialogItemEntity(
                                title = R.string.delete,
                                titleColor = R.color.soft_red,
                                leftDrawable = R.drawable.vector_trash,
                                leftDrawableColor = R.color.soft_red,
                                titleStringId = R.string.delete
                            )
                        )
                    }
                })
        )
    }
}
