/*
 * Pushes each received menu item list into the home screen's items view, which is cast to MenuView
 * on every call.
 */
package app.home.child

import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.components.menu.ui.MenuView
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class ChildListObserver(private val fragment: HomeFragment) {
    suspend fun invoke(list: List<MenuItemEntity>) {
        with(fragment) { (binding.itemsView as MenuView).setItems(list) }
    }
}
