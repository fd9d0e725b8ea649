package androidx.appcompat.app

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import menu.repository.SessionStore

/**
 * Helpers the screens share for their action menus.
 */
object b0_2 {

    /**
     * One dialog item for each action, titled by it, with its icon name resolved to the icon's URL
     * and the action itself as the item's source; no actions give an empty list.
     */
    @JvmStatic
    fun L(actions: List<ActionItemResponse>?, iconsRepository: SessionStore): List<DialogItemEntity<ActionItemResponse>> =
        actions.orEmpty().map { action ->
            DialogItemEntity(
                title = action.title,
                iconString = action.icon?.let(iconsRepository::resolveToken),
                source = action
            )
        }
}
