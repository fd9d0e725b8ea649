/*
 * Routes a menu item click either to an external URL or to assessment charts navigation, using the
 * fragment's view model data.
 */
package app.eventscreen.inject

import androidx.navigation.fragment.findNavController
import app.util.extension.openUrl
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment

/**
 * Handles a click on a menu item.
 */
class MenuItemClickHandler(private val fragment: EventFragment) : (MenuItemEntity) -> Unit {
    override fun invoke(menuItem: MenuItemEntity) {
        when {
            // Only a non-empty URL is opened; a null or empty URL falls through to the charts
            // branch.
            menuItem.url.isNullOrEmpty().not() -> fragment.openUrl(menuItem.url)
            else -> {
                // Role, union and union id are passed as keyed pairs for the helper to build the
                // destination.
                val args = listOf(
                    "KEY_ROLE" to fragment.viewModel.role,
                    "KEY_UNION" to fragment.viewModel.union,
                    "KEY_UNION_ID" to fragment.viewModel.unionId
                )
                val action = fragment.helper.navigateToAssessmentCharts(menuItem.id, args)
                // When the helper returns null, nothing happens.
                action?.let { fragment.findNavController().navigate(action) }
            }
        }
    }
}
