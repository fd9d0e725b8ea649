/*
 * Handles a tap on one attached file of a timeline resource. It picks the asset at the tapped
 * index and sends the view model one event: an IndexedObjectsAction wrapping the file as a chat
 * image attachment when it is an image, or an OpenUriEvent for every other file type.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import android.net.Uri
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import filetype.FileType
import app.renvotec.IndexedObjectsAction
import portfolio.timeline.async.OpenUriEvent

internal class ResourceItemFileClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, Int) -> Unit {
    override fun invoke(resource: PortfolioResource, index: Int) {
        // A null asset list, an index outside it, or an asset with a null url ends the call with
        // no event sent.
        resource.loggable.assets
            ?.getOrNull(index)
            ?.let { asset ->
                asset.url?.let { assetUrl ->
                    val clickEvent = when (asset.fileType) {
                        // The image goes out as a single-item list, and a null fileName becomes an
                        // empty name.
                        FileType.IMAGE -> IndexedObjectsAction(
                            count = 0,
                            items = listOf(
                                ChatItem.Message.Attachment.Image(
                                    name = asset.fileName.orEmpty(),
                                    url = assetUrl,
                                    token = ""
                                )
                            )
                        )
                        else -> OpenUriEvent(uri = Uri.parse(assetUrl))
                    }
                    viewModel.sendEvent(clickEvent)
                }
            }
    }
}
