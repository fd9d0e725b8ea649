/*
 * Builds the "more" dialog for one resource from its loggable's permission flags and sends it as
 * DialogActions. The resource is stored in firstResource before the list is built.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import portfolio.timeline.async.DialogActions
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ResourceMoreMenuHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(resource: PortfolioResource) {
        with(receiver) {
            firstResource = resource
            // Each item's source is its own title string resource, so that Int serves as the
            // item's key. Example: canExport false and canEdit true gives [edit, delete]. When
            // both flags are false, an empty list is still sent.
            val dataList = buildList<DialogItemEntity<Int>> {
                with(resource.loggable) {
                    if (canExport) add(DialogItemEntity(source = R.string.export, titleRes = R.string.export, iconResId = R.drawable.ic_pdf))
                    if (canEdit) {
                        add(DialogItemEntity(source = R.string.edit, titleRes = R.string.edit, iconResId = R.drawable.vector_edit))
                        // Delete is the only item with red title and icon colors.
                        add(DialogItemEntity(source = R.string.delete, titleColorResId = R.color.soft_red, titleRes = R.string.delete, iconColorRes = R.color.soft_red, iconResId = R.drawable.vector_trash))
                    }
                }
            }
            sendEvent(DialogActions(dataList))
        }
    }
}
