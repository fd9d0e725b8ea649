/*
 * Implements MenuRepository by requesting menus from MenuApi for the current user's role name.
 * bottomMenus returns one result per call. homeMenus is a cold flow: it first replays the last
 * home-menu list this instance loaded, then fetches a fresh list and caches it on success.
 * Unsuccessful responses and thrown errors both become error results with a fixed message instead
 * of propagating.
 */
package home.provider

import app.menu.api.MenuApi
import app.network.ApiServiceFactory
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.components.menu.data.response.MenusResponse
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import menu2.MenuRepository

class HomeRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    private val rolesManager: UserRoleResolver,
) : MenuRepository {

    /**
     * Only homeMenus writes this, and only after a successful fetch; null means no home menus have
     * been loaded yet.
     */
    private var cachedMenus: List<MenuEntity>? = null

    override suspend fun bottomMenus(): GeneralResult<List<MenuEntity>> =
        try {
            val role = rolesManager.getRoleName().orEmpty()
            val response = apiManager.createService(MenuApi::class.java).fetchBottomMenu(role)
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list, not an error.
                GeneralResult.success((response.body() as MenusResponse?)?.toMenuEntities() ?: emptyList())
            } else {
                GeneralResult.error("Failed to load bottom menus")
            }
        } catch (e: Throwable) {
            GeneralResult.error("Failed to load bottom menus")
        }

    override fun homeMenus(): Flow<GeneralResult<List<MenuEntity>>> = flow {
        // Emit the cached menus first, then refresh them from the server
        cachedMenus?.let { emit(GeneralResult.success(it)) }
        try {
            val role = rolesManager.getRoleName().orEmpty()
            val response = apiManager.createService(MenuApi::class.java).fetchMenu(role)
            if (response.isSuccessful) {
                val menus = (response.body() as MenusResponse?)?.toMenuEntities() ?: emptyList()
                cachedMenus = menus
                emit(GeneralResult.success(menus))
            } else {
                emit(GeneralResult.error("Failed to load menus"))
            }
        } catch (e: Throwable) {
            emit(GeneralResult.error("Failed to load menus"))
        }
    }
}
