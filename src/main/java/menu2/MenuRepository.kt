package menu2

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.Flow

/**
 * homeMenus streams the current menu; bottomMenus reports a single fetch through GeneralResult.
 */
interface MenuRepository {
    fun homeMenus(): Flow<GeneralResult<List<MenuEntity>>>
    suspend fun bottomMenus(): GeneralResult<List<MenuEntity>>
}
