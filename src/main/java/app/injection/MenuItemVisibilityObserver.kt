/*
 * Makes each listed bottom navigation item visible, silently skipping ids missing from the menu or
 * a null view.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivity

class MenuItemVisibilityObserver(private val activity: MainActivity) : suspend (List<Int>) -> Unit {
    override suspend fun invoke(menuItemIds: List<Int>) {
        menuItemIds.forEach { menuItemId ->
            activity.bottomNavigationView
                ?.menu
                ?.findItem(menuItemId)
                ?.let {
                    it.isVisible = true
                }
        }
        // Runs last, so its hiding overrides items just made visible.
        activity.hideUnavailableMenuItems()
    }
}
