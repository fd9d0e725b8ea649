package app.discussion.ui

import app.route.UnionMenu
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel

/**
 * Opens the union menu with the union name, id and role name taken from the model at the moment of
 * the click.
 */
class MenuClickRef(private val model: UnionDiscussionListViewModel) : () -> Unit {
    override fun invoke() {
        model.sendEvent(
            UnionMenu(
                unionName = model.unionName,
                unionId = model.unionId,
                role = model.rolesManager.getRoleName().orEmpty(),
                items = MenuItemEntity.fromMenuEntities(
                    unionName = model.unionName,
                    menuEntities = model.menuEntities
                )
            )
        )
    }
}
