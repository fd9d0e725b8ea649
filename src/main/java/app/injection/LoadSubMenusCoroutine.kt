/*
 * Fetches the bottom menus, turns each menu id into a navigation destination id stored in the view
 * model's item list, and switches the loading flag around the request.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult

suspend fun loadSubMenus(model: MainActivityViewModel, loadItems: Boolean){
    // Loading shows only on a reload over existing items; loadItems true with an empty list gives
    // false.
    model.setLoading(loadItems && !model.items.value.isEmpty())

    val result = model.sessionRepository.menuRepository.bottomMenus()
    when (result.status) {
        GeneralResult.ResultStatus.SUCCESS -> {
            // Null data on success leaves the item list unchanged, as does any other status.
            result.data?.let { menus ->

                // Map each menu id to its navigation destination, 0 when unknown
                model.itemList.value = menus.map {
                    // Both chat and notifications open the inbox destination.
                    when (it.id){
                        "home" -> R.id.HomeFragment
                        "portfolio" -> R.id.PortfolioContainerFragment
                        "chat" -> R.id.InboxFragment
                        "quick_add" -> R.id.QuickAddContainerFragment
                        "notifications" -> R.id.InboxFragment
                        "search" -> R.id.SearchFragment
                        "me" -> R.id.AccountFragment
                        else -> 0
                    }
                }

            }
        }
        else -> {}
    }

    // A busy or null rentenix state keeps loading on once initialized.
    if (!model.initialized || model.rentenixManager.isBusy.value == false){
        model.setLoading(false)
    }
}
