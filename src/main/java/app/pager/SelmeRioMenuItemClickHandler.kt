/*
 * Handles a tap on a menu entry: entries without a URL become in-app navigation, and entries with
 * one are opened as a link through the fragment.
 */
package app.pager

import androidx.navigation.fragment.findNavController
import app.base.BaseFragmentNew
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.SelmeRioFragment

class SelmeRioMenuItemClickHandler(private val fragment: SelmeRioFragment) : (MenuItemEntity) -> Unit {
    override fun invoke(menuItem: MenuItemEntity) {
        if (menuItem.url.isNullOrEmpty()) {
            val params = listOf("KEY_ROLE" to fragment.viewModel.role, "KEY_UNION" to fragment.viewModel.unionSlug, "KEY_UNION_ID" to fragment.viewModel.unionId)
            // Role, union slug and union id from the view model travel as keyed pairs; a null
            // result from the router skips navigation entirely.
            fragment.menuIdRouter.navigateToAssessmentCharts(menuItem.id, params)?.let {
                fragment.findNavController().navigate(it)
            }
        } else fragment.openUrl(menuItem.url)
    }
}
