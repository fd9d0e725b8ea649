/*
 * Fetches the menu through an API service built by the factory and maps the response into menu
 * entities, which executeRequest wraps in a NetworkResult.
 */
package menu.repository

import app.network.ApiServiceFactory
import app.network.MenuApi

import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

class UnionMenuRepository(
    private val apiManager: ApiServiceFactory
) {
    suspend fun getMenu(bearerToken: String, locale: String, classId: String?) : NetworkResult<List<MenuEntity>> {
        return executeRequest {
            val menuApi = apiManager.createService(MenuApi::class.java)
            val response =
                if (classId.isNullOrEmpty()){
                    menuApi.getMenu(bearerToken, locale)
                }else{
                    menuApi.getClassMenu(bearerToken, locale, classId)
                }
            val mapped = response.toMenuEntities()
            mapped
        }
    }
}
