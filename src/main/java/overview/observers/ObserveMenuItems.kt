/*
 * Fills the fragment's menu view from a list of menu entities, titled with the fragment's union
 * name. Each item click goes to the view model's url handling by entity id.
 */
package overview.observers

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class ObserveMenuItems(
    private val menuItems: List<MenuEntity>,
    private val overviewFragment: OverviewFragment
) {
    /**
     * Replaces the menu's items, so entries from an earlier emission do not remain.
     */
    fun observe() = with(overviewFragment) {
        // An empty list hides the view, but setItems still runs with no entries.
        binding.menuView.setVisible(menuItems.isNotEmpty())
        binding.menuView.setItems(
            MenuItemEntity.fromMenuEntities(
                unionName = unionName,
                menuEntities = menuItems,
                onItemClick = MenuItemClickHandler(this),
            )
        )
    }

    private class MenuItemClickHandler(
        private val overviewFragment: OverviewFragment
    ) : Function1<MenuEntity, Unit> {
        override fun invoke(menuEntity: MenuEntity) {
            // The Boolean from handleOpenUrl is ignored here. ActionItemClickHandler, by contrast,
            // opens the url itself only when it gets true.
            overviewFragment.viewModel.handleOpenUrl(menuEntity.id)
        }
    }
}
