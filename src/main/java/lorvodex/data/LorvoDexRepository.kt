/*
 * Fetches paged units and a union's unit templates through the UnitsApi service built by
 * apiManager. Each call is wrapped in executeRequest, so callers get a NetworkResult. getUnits
 * maps each unit DTO to a UnitEntity and pairs the list with paging metadata. getUnitTemplates
 * returns the template items from the first page.
 */
package lorvodex.data

import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate

import meta.ClassesMeta
import app.mapper.toUnitEntity
import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * apiManager is public, and the fetcher classes read it to build their own UnitsApi service.
 */
class LorvoDexRepository(
    val apiManager: ApiServiceFactory
) {
    suspend fun getUnits(
        nextPage: Int,
        role: String,
        unitContextType: String,
        unitContextId: String,
        searchQuery: String?,
        perPage: Int,
        isIncludeArchived: Boolean,
        mypypTags: List<String>,
        isWorkingTogether: Boolean?,
        isCustomizable: Boolean?
    ): NetworkResult<Pair<List<UnitEntity>, ClassesMeta>> = executeRequest {
        // isIncludeArchived drives both include_draft and include_archived, view is always "all",
        // and the two nullable flags map to the sl and hl query keys.
        val response = apiManager.createService(UnitsApi::class.java)
            .getUnits(
                role = role,
                union = unitContextType,
                unionId = unitContextId,
                page = nextPage,
                perPage = perPage,
                searchQuery = searchQuery,
                includeDraft = isIncludeArchived,
                view = "all",
                includeArchived = isIncludeArchived,
                unitTemplateIds = mypypTags,
                isSl = isWorkingTogether,
                isHl = isCustomizable
            )

        // A single missing item makes the whole page fall back to an empty list.
        val byTrack = response?.items?.let { items ->
            val units = ArrayList<UnitEntity>()
            for (unitDto in items) {
                // For example, items [a, null, b] yields an empty list rather than [a, b]; a null
                // items list also yields an empty list.
                if (unitDto == null) return@let null
                units.add(unitDto.toUnitEntity())
            }
            units
        } ?: emptyList()

        // When the response has no meta, a default ClassesMeta is paired with the units.
        Pair(byTrack, response.meta ?: ClassesMeta())
    }

    /**
     * The union's unit templates, first page only (up to 100), for the units filter.
     */
    suspend fun getUnitTemplates(
        role: String,
        union: String,
        unionId: String
    ): NetworkResult<List<UnitTemplate>> = executeRequest {
        // A null items field becomes an empty list.
        apiManager.createService(UnitsApi::class.java)
            .getUnitTemplates(role, union, unionId, 1, 100)
            .items.orEmpty()
    }
}
