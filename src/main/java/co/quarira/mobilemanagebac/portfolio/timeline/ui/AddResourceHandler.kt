package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.ShowAddResourceMenuEvent

class AddResourceHandler(
    private val receiver: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            // The tap is recorded before the menu is built.
            analyticsTracker.logTriggerActionEnum(12)
            // The order of this list is the order shown in the menu, and each key is reused as
            // moreDataId so the picked item can be matched.
            val dataList = listOf(
                MenuItemEntity(
                    key = "KEY_INSERT_FROM_GALLERY",
                    label = resourceManager.getString(R.string.select_from_gallery),
                    moreDataId = "KEY_INSERT_FROM_GALLERY",
                    icon = "sebo_photo"
                ),
                MenuItemEntity(
                    key = "KEY_ADD_FILE",
                    label = resourceManager.getString(R.string.upload_file),
                    moreDataId = "KEY_ADD_FILE",
                    icon = "sebo_multimedia_attachment"
                ),
                MenuItemEntity(
                    key = "KEY_TAKE_PHOTO",
                    label = resourceManager.getString(R.string.capture_photo),
                    moreDataId = "KEY_TAKE_PHOTO",
                    icon = "sebo_camera"
                ),
                MenuItemEntity(
                    key = "KEY_RECORD_VIDEO",
                    label = resourceManager.getString(R.string.record_video),
                    moreDataId = "KEY_RECORD_VIDEO",
                    icon = "sebo_media"
                ),
                MenuItemEntity(
                    key = "KEY_ADD_WEBSITE",
                    label = resourceManager.getString(R.string.link_website),
                    moreDataId = "KEY_ADD_WEBSITE",
                    icon = "sebo_website"
                ),
                MenuItemEntity(
                    key = "KEY_ADD_NOTES",
                    label = resourceManager.getString(R.string.create_note),
                    moreDataId = "KEY_ADD_NOTES",
                    icon = "sebo_reviews"
                )
            )
            sendEvent(ShowAddResourceMenuEvent(dataList))
        }
    }
}
