package app.portfolio.editresource

import portfolio.editResource.ObservableText
import co.quarira.mobilemanagebac.portfolio.editResource.ui.EditPortfolioResourceCallBacks

/**
 * Action to handle deletion of a website link item.
 * Notifies the callbacks with the relevant item for deletion.
 *
 * @param callbacks Interface for handling actions related to resource editing.
 * @param item ObservableText representing the item to delete.
 */
class DeleteItemAction(
    private val callbacks: EditPortfolioResourceCallBacks,
    private val item: ObservableText
) : () -> Unit {
    /**
     * Passes the item it was built with, so the callback removes the row whose delete button was
     * tapped, not a different row.
     */
    override fun invoke() {
        callbacks.onDeleteWebsiteItemClick(item)
    }
}
