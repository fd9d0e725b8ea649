/*
 * Handles menu item taps. Items that carry a URL open it. Items without one navigate in-app to
 * assessment charts, using segments taken from the view model's current URL.
 */
package app.rentenix.ui

import app.util.extension.openUrl
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel
import navigation.NavControllerProvider
import utils.ActionListUtils

internal class MenuItemClickHandler(
    private val fragment: RentenixFragment
) : (MenuItemEntity) -> Unit {
    override fun invoke(item: MenuItemEntity) {
        // isNullOrEmpty treats a null URL and an empty URL alike, so both go to in-app navigation.
        if (item.url.isNullOrEmpty()) {
            val role = RentenixViewModel.getPathSegment(2, fragment.viewModel.url)
            val union = RentenixViewModel.getPathSegment(3, fragment.viewModel.url)
            val unionId = RentenixViewModel.getPathSegment(4, fragment.viewModel.url)

            // navigateToAssessmentCharts may return null, and then nothing happens; otherwise the
            // directions go to the fragment's NavController.
            fragment.menuIdRouter.navigateToAssessmentCharts(
                currentDestination = item.id,
                pairs =
                    ActionListUtils.listOfPairs(
                        "KEY_ROLE" to role,
                        "KEY_UNION" to union,
                        "KEY_UNION_ID" to unionId
                    )
            )?.let { NavControllerProvider.from(fragment).navigate(it) }
        } else {
            fragment.openUrl(item.url)
        }
    }
}
