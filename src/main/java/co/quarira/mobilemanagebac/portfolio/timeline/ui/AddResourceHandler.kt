/*
 * Builds the fixed menu of ways to add a resource to the portfolio timeline and passes it to the
 * view model as a ShowAddResourceMenuEvent. Each entry gets a localized label from the view
 * model's resourceManager and an icon name string. The handler logs analytics first, then builds
 * the six entries, then sends the event.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.ShowAddResourceMenuEvent

/**
 * Implements () -> Unit so it can be passed wherever a plain click callback is expected; all its
 * work goes through the receiver's tracker, resourceManager and sendEvent.
 */
class AddResourceHandler(
    private val receiver: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            // Logged before the menu is built, so every invocation is recorded even though nothing
            // is selected yet.
            analyticsTracker.logTriggerActionEnum(12)
            // Each entry uses the same key string for id and url, so a consumer reading either
            // field gets the same value. The entries go into the event in the order they are
            // listed here.
            val dataList = listOf(
                MenuItemEntity(
                    id = "KEY_INSERT_FROM_GALLERY",
                    name = resourceManager.getString(R.string.select_from_gallery),
                    url = "KEY_INSERT_FROM_GALLERY",
                    icon = "sebo_photo"
                ),
                MenuItemEntity(
                    id = "KEY_ADD_FILE",
                    name = resourceManager.getString(R.string.upload_file),
                    url = "KEY_ADD_FILE",
                    icon = "sebo_multimedia_attachment"
                ),
                MenuItemEntity(
                    id = "KEY_TAKE_PHOTO",
                    name = resourceManager.getString(R.string.capture_photo),
                    url = "KEY_TAKE_PHOTO",
                    icon = "sebo_camera"
                ),
                MenuItemEntity(
                    id = "KEY_RECORD_VIDEO",
                    name = resourceManager.getString(R.string.record_video),
                    url = "KEY_RECORD_VIDEO",
                    icon = "sebo_media"
                ),
                MenuItemEntity(
                    id = "KEY_ADD_WEBSITE",
                    name = resourceManager.getString(R.string.link_website),
                    url = "KEY_ADD_WEBSITE",
                    icon = "sebo_website"
                ),
                MenuItemEntity(
                    id = "KEY_ADD_NOTES",
                    name = resourceManager.getString(R.string.create_note),
                    url = "KEY_ADD_NOTES",
                    icon = "sebo_reviews"
                )
            )
            // The whole list is sent as one event each time the handler is invoked.
            sendEvent(ShowAddResourceMenuEvent(dataList))
        }
    }
}
