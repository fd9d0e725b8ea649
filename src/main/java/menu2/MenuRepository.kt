package menu2

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult

import r30.y0_2

/**
 * observeMenu streams the current menu; loadMenu reports a single fetch through GeneralResult.
 */
interface MenuRepository {
    fun observeMenu(): y0_2<List<MenuEntity>>
    suspend fun loadMenu(): GeneralResult<List<MenuEntity>>
}
