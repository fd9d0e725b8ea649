/*
 * Keeps three in-memory Reference sets, one per filter kind, filled from the calendar filters
 * endpoint and handed out through ReferenceRepository. Each suspend getter runs its loader, which
 * calls the API with the current role name, then returns the same live set instance. The plain
 * getters return that set without any request, and logout empties all three.
 */
package app.reference

import android.util.Log
import app.calendar.data.ReferenceKind
import app.network.ApiServiceFactory
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.calendar.data.Reference

class ReferenceRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    private val rolesManager: UserRoleResolver,
) : ReferenceRepository {
    /**
     * The sets are created once and only cleared and refilled, so a caller holding a returned set
     * sees later loads and clears.
     */
    private val groups = linkedSetOf<Reference>()
    private val classes = linkedSetOf<Reference>()
    private val beldaRen = linkedSetOf<Reference>()

    /**
     * An unsuccessful response leaves the previous contents in place, so this can return stale or
     * empty data rather than signalling an error.
     */
    override suspend fun getGroups(): LinkedHashSet<Reference> {
        loadGroups()
        return groups
    }

    override suspend fun getBeldaRen(): LinkedHashSet<Reference> {
        loadBeldaRen()
        return beldaRen
    }

    override suspend fun getClasses(): LinkedHashSet<Reference> {
        loadClasses()
        return classes
    }

    /**
     * Returns whatever the last successful load left, which is empty before any load or after
     * logout.
     */
    override fun getGroupReferences(): LinkedHashSet<Reference> = groups

    override fun getClassReferences(): LinkedHashSet<Reference> = classes

    override fun getYearGroupReferences(): LinkedHashSet<Reference> = beldaRen

    override fun logout() {
        Log.d("ReferenceRepository", "logout")
        groups.clear()
        classes.clear()
        beldaRen.clear()
    }

    /**
     * Replaces classes with the named items of the "classes" filter, keeping each item's color and
     * start and end dates.
     */
    suspend fun loadClasses() {
        val service = apiManager.createService(CalendarFilterApi::class.java)
        // orEmpty keeps the path argument non-null when no role name is known.
        val response = service.getCalendarFilters(rolesManager.getRoleName().orEmpty(), "classes")
        val filter = response.body()
        Log.d("ReferenceRepository", "loadClasses ${response.code()}, ${filter?.items?.size}")
        // Returning before clear means a non-2xx status or missing body keeps the old set, so one
        // failed request does not wipe loaded data.
        if (!response.isSuccessful || filter == null) return
        classes.clear()
        filter.items?.forEach { item ->
            item?.name?.let {
                classes.add(
                    Reference(
                        type = ReferenceKind.CLASS,
                        color = item.color,
                        endsOn = item.endsOn,
                        name = it,
                        id = item.id,
                        startsOn = item.startsOn,
                    )
                )
            }
        }
    }

    suspend fun loadGroups() {
        val service = apiManager.createService(CalendarFilterApi::class.java)
        val response = service.getCalendarFilters(rolesManager.getRoleName().orEmpty(), "groups")
        val filter = response.body()
        Log.d("ReferenceRepository", "loadGroups ${response.code()}, ${filter?.items?.size}")
        if (!response.isSuccessful || filter == null) return
        groups.clear()
        filter.items?.forEach { item ->
            item?.name?.let {
                // Group references carry only name and id, with color and dates set to null
                // regardless of the response.
                groups.add(
                    Reference(
                        type = ReferenceKind.GROUP,
                        color = null,
                        endsOn = null,
                        name = it,
                        id = item.id,
                        startsOn = null,
                    )
                )
            }
        }
    }

    suspend fun loadBeldaRen() {
        val service = apiManager.createService(CalendarFilterApi::class.java)
        val response = service.getCalendarFilters(rolesManager.getRoleName().orEmpty(), "year_groups")
        val filter = response.body()
        Log.d("ReferenceRepository", "loadBeldaRen ${response.code()}, ${filter?.items?.size}")
        if (!response.isSuccessful || filter == null) return
        beldaRen.clear()
        filter.items?.forEach { item ->
            item?.name?.let {
                // Year group references keep the color but always have null dates.
                beldaRen.add(
                    Reference(
                        type = ReferenceKind.YEAR_GROUP,
                        color = item.color,
                        endsOn = null,
                        name = it,
                        id = item.id,
                        startsOn = null,
                    )
                )
            }
        }
    }
}
