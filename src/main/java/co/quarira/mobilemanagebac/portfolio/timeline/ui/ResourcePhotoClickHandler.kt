/*
 * Turns the loggable's photos into image attachments and sends them, with the tapped index, as an
 * IndexedObjectsAction.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import app.renvotec.IndexedObjectsAction
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class ResourcePhotoClickHandler(
    private val receiver: PortfolioTimelineViewModel
) : (PortfolioResource, Int) -> Unit {

    override fun invoke(data: PortfolioResource, index: Int) {
        with(receiver) {
            // A null fileName or url becomes an empty string, and the third argument is always
            // empty.
            val images = data.loggable.photos?.map {
                ChatItem.Message.Attachment.Image(it.fileName.orEmpty(), it.url.orEmpty(), "")
            } ?: listOf()
            // No event is sent when photos is null or empty; otherwise the index is passed as
            // given.
            if (images.isNotEmpty()) {
                sendEvent(IndexedObjectsAction(index, images))
            }
        }
    }
}
