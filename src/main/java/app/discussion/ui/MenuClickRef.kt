package app.discussion.ui

import app.route.UnionMenu
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

/**
 * Opens the union menu with sort order, name and role prefix taken from the model at the moment of
 * the click.
 */
class MenuClickRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.sendEvent(
            UnionMenu(
                unionName = model.orderBy,
                unionId = model.unionId,
                role = model.rolesManager.getRoleName().orEmpty(),
                items = MenuItemEntity.fromMenuEntities(
                    unionName = model.orderBy,
                    menuEntities = model.menuEntities
                )
            )
        )
    }
}
