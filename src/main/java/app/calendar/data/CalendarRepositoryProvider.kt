/*
 * Fetches calendar events for a date range, keeps the last successful result in memory, builds the
 * "type" filter options for the current page and pushes the filtered list to registered callbacks.
 * syncEvents is the main path: it records the query, calls requestEvents, replaces cachedEvents
 * with mapped entities and rebuilds the TYPE entry of the shared FilterManager selection. It may
 * also have FilterManager inflate further filters from the events, then calls reload. reload
 * applies the checked state of those filters to cachedEvents, fills filteredEvents and notifies
 * observers. selectFilter sets the page string that syncEvents reads, so it must run first for
 * page-specific options to apply; observeEvents is a separate one-shot path that leaves the cache
 * alone.
 */
package app.calendar.data

import android.content.Context
import android.util.Log
import app.events.model.EventFilter
import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import calendar.CalendarEventsCallback
import calendar.CalendarRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventResponse
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import org.threeten.bp.LocalDate
import java.util.ConcurrentModificationException

class CalendarRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    private val filterManager: FilterManager,
    private val context: Context,
    internal val localDateTimeParser: TimeZoneParser
) : CalendarRepository {

    /**
     * Callbacks fed by notifyObservers; setCallback adds entries and removeCallback removes them.
     */
    private val observers = mutableListOf<CalendarEventsCallback>()
    /**
     * Events from the last successful response; being a hash set, entities equal by equals
     * collapse into one, and reload walks them in hash order rather than server order.
     */
    private val cachedEvents = hashSetOf<CalendarEventEntity>()
    internal val eventBuffer = arrayListOf<CalendarEventEntity>()
    /**
     * Rebuilt in place by reload and cleared by updateEventFilter; it is what observers receive.
     */
    private val filteredEvents = mutableListOf<CalendarEventEntity>()


    /**
     * Reported by getLoadingState; syncEvents sets it false on entry and true only after a
     * successful response has been processed, so an early return leaves it false.
     */
    private var loading = false
    /**
     * The category, filter and search of the last syncEvents; syncEvents and updateEventFilter
     * compare against these to detect a changed query.
     */
    private var lastCategory = ""
    private var filterType: EventFilter = EventFilter.ALL
    private var lastSearch = ""

    override suspend fun loadEvents(userID: String, date: LocalDate) = executeRequest {
        apiManager.createService(CalendarApi::class.java).postEvent(userID, date)
    }

    /**
     * Picks the endpoint by enum position, not by value: ordinal 0 calls the all-events endpoint,
     * 1 and 2 the group endpoint with filter.value, and any later ordinal the filter endpoint, the
     * only one that receives search. Reordering EventFilter constants therefore changes which
     * endpoint is called.
     */
    internal suspend fun requestEvents(startDate: String, endDate: String, filter: EventFilter, search: String?, category: String): Response<CalendarEventResponse> {
        val service = apiManager.createService(CalendarApi::class.java)
        return when (filter.ordinal) {
            0 -> service.fetchEventsForAll(category, startDate, endDate)
            1 -> service.fetchEventsByGroup(category, filter.value, startDate, endDate)
            2 -> service.fetchEventsByGroup(category, filter.value, startDate, endDate)
            else -> service.fetchEventsByFilter(category, filter.value, search, startDate, endDate)
        }
    }


    /**
     * Only compares against the stored query and never updates it, since only syncEvents does;
     * repeated calls with the same new values keep clearing until a sync runs. On a change it
     * drops cached events, filtered events and every selected filter, then pushes the now empty
     * list.
     */
    override fun updateEventFilter(filter: EventFilter, search: String, category: String ) {
        if (lastCategory != category ||
            filterType != filter ||
            lastSearch != search
        ) {
            Log.d("CalendarRepository", "clearData")
            cachedEvents.clear()
            filteredEvents.clear()
            filterManager.selectedFilters.clear()
            notifyObservers(GeneralResult.success(filteredEvents))
        }
    }

    /**
     * Marks every entry checked rather than removing any; in reload a checked entry means its
     * events are shown, so afterwards nothing is hidden.
     */
    override fun clearFilters() {
        for ((_, filters) in filterManager.selectedFilters) {
            for (filter in filters) {
                filter.isChecked = true
            }
        }
    }


    override suspend fun syncEvents(
        startDate: String,
        endDate: String,
        filter: EventFilter,
        search: String?,
        category: String
        ) {

            loading = false

            // Clearing before the request means a failed request under a new query leaves no
            // events from the old one.
            if (lastCategory != category ||
                filterType != filter ||
                lastSearch != search
            ) {
                cachedEvents.clear()
            }

            lastCategory = category
            filterType = filter
            // A null search is stored as "", so the next call with a null search still compares as
            // changed at the check above; this only empties a cache that a successful response
            // replaces anyway.
            lastSearch = search.orEmpty()

        val response = requestEvents(
            startDate = startDate,
            endDate = endDate,
            filter = filter,
            search = search,
            category = category
        )

        val body = response.body()
        val events = body?.items
        val code = response.code()
        val count = body?.items?.size
        Log.d("CalendarRepository", "getEvents Code ${code}. Events $count")

        // On a non-2xx code, missing body or null items the method returns without notifying
        // observers, and loading stays false.
        if (!response.isSuccessful || body == null || events == null) {
            return
        }

        // A successful response replaces the cache entirely, so events from earlier date ranges
        // are dropped.
        cachedEvents.clear()

        val entities = events.map { e ->
            CalendarEventEntity(e, localDateTimeParser)
        }

        cachedEvents.addAll(entities.toList())

        // Snapshot handed to inflateFromReference below.
        val displayList = cachedEvents.toList()

        val selected = filterManager.selectedFilters
        val key = FilterCategory.TYPE

        // New type filters are added to the existing set when there is one
        val existingSet = selected[key]
        // Reuses the stored TYPE set when one exists; otherwise a new one is created and stored
        // under the TYPE key further down.
        val typeSet: LinkedHashSet<FilterEntity> = existingSet ?: linkedSetOf()

        var assessmentEnabled = true
        val assessmentTitle = context.getString(R.string.filter_type_assessment)

        val eventEnabled = true
        val eventTitle = context.getString(R.string.filter_type_events)

        var deadlineEnabled = true
        val deadlineTitle = context.getString(R.string.filter_type_deadline)

        var onlineEnabled = true
        val onlineTitle = context.getString(R.string.filter_type_online_lessons)

        var personalEnabled = true
        val personalTitle = context.getString(R.string.filter_type_personal)

        // The offered type filters depend on the page the calendar belongs to
        val currentFilter = filterManager.currentFilter
        // The first matching branch wins, and each test is a substring match on the page string.
        // For example, a "teacher/pa" page offers only Events; classes, year-groups and
        // "student/ib" pages offer all types but Personal; groups pages offer Events and Deadline;
        // any other page offers all five.
        when {
            currentFilter.contains("teacher/pa") ||
            currentFilter.contains("parent/pa") -> {
                assessmentEnabled = false
                deadlineEnabled = false
                onlineEnabled = false
                personalEnabled = false
            }

            currentFilter.contains("teacher/classes") ||
            currentFilter.contains("student/classes") ||
            currentFilter.contains("parent/classes") ->  {
                personalEnabled = false
            }

            currentFilter.contains("teacher/year-groups") ||
            currentFilter.contains("student/year-groups") ||
            currentFilter.contains("parent/year-groups") ||
            currentFilter.contains("student/ib") -> {
                personalEnabled = false
            }

            currentFilter.contains("teacher/groups") ||
            currentFilter.contains("student/groups") ||
            currentFilter.contains("parent/groups") -> {
                assessmentEnabled = false
                onlineEnabled = false
                personalEnabled = false
        }
        }

        // Each option's checked state comes from FilterManager.isFilterEnabled given the previous
        // set and the title, so earlier choices carry over across syncs.
        if (assessmentEnabled) {
            typeSet.add(
                FilterEntity(
                    assessmentTitle,
                    FilterManager.isFilterEnabled(existingSet, assessmentTitle)
                )
            )
        }

// Events are always offered
        typeSet.add(
            FilterEntity(
                eventTitle,
                FilterManager.isFilterEnabled(existingSet, eventTitle)
            )
        )


        if (deadlineEnabled) {
            typeSet.add(
                FilterEntity(
                    deadlineTitle,
                    FilterManager.isFilterEnabled(existingSet, deadlineTitle)
                )
            )
        }

        if (onlineEnabled) {
            typeSet.add(
                FilterEntity(
                    onlineTitle,
                    FilterManager.isFilterEnabled(existingSet, onlineTitle)
                )
            )
        }

        if (personalEnabled) {
            typeSet.add(
                FilterEntity(
                    personalTitle,
                    FilterManager.isFilterEnabled(existingSet, personalTitle)
                )
            )
        }


        Log.d("FilterManager", "assessment enabled $assessmentEnabled")
        Log.d("FilterManager", "events enabled $eventEnabled")
        Log.d("FilterManager", "deadline enabled $deadlineEnabled")
        Log.d("FilterManager", "online  lessons enabled $onlineEnabled")
        Log.d("FilterManager", "personal filter enabled $personalEnabled")

        selected[key] = typeSet

            // Further filters are inflated from the events only on year-groups pages or on pages
            // matching none of the listed paths; pa, classes, ib and groups pages skip this.
            when {
                currentFilter.contains("teacher/pa") ||
                currentFilter.contains("parent/pa") ||
                currentFilter.contains("teacher/classes") ||
                currentFilter.contains("student/classes") ||
                currentFilter.contains("parent/classes") ||
                currentFilter.contains("teacher/year-groups") ||
                currentFilter.contains("student/year-groups") ||
                currentFilter.contains("parent/year-groups") ||
                currentFilter.contains("student/ib") ||
                currentFilter.contains("teacher/groups") ||
                currentFilter.contains("student/groups") ||
                currentFilter.contains("parent/groups") -> {
                    if (currentFilter.contains("teacher/year-groups") ||
                        currentFilter.contains("student/year-groups") ||
                        currentFilter.contains("parent/year-groups")
                    ) {
                        filterManager.inflateFromReference(displayList)
                    } else {
                        Log.d("FilterManager", "do not inflate from references")
                    }
                }
                else -> {
                    filterManager.inflateFromReference(displayList)
                }
            }

    // Order: clear the loading indicator, let reload publish the filtered list, then mark loading
    // done.
    notifyObservers(GeneralResult.loading(false))
    reload()
    loading = true
}

    /**
     * FilterManager.lastCacheKey belongs to the companion, so it is shared by all instances;
     * selections are cleared only when the url differs from it, while currentFilter is always
     * replaced.
     */
    override fun selectFilter(url: String) {
        Log.d("FilterManager", "url $url")
        if (FilterManager.lastCacheKey != url) {
            filterManager.selectedFilters.clear()
            FilterManager.lastCacheKey = url

        }
        filterManager.currentFilter = url
    }

    /**
     * Returns FilterManager's own map, so callers that change isChecked on its entries change the
     * state that reload reads.
     */
    override fun getFilters(): LinkedHashMap<FilterCategory, LinkedHashSet<FilterEntity>> {
        return filterManager.selectedFilters
    }

    override fun getLoadingState(): Boolean {
        return loading
    }

    /**
     * True when any entry in any category is unchecked, meaning reload hides some events.
     */
    override fun hasActiveFilters(): Boolean {
       return filterManager.selectedFilters.values.any { filters ->
            filters.any { !it.isChecked }
        }
    }

    /**
     * Cold flow: each collection sends a new request, always with EventFilter.ALL. A failed
     * response or one without items emits an empty list, and neither the cache nor observers are
     * touched.
     */
    override fun observeEvents(
        startDate: String,
        endDate: String,
        category: String,
        search: String
    ): Flow<List<CalendarEventEntity>> {
        val filter = EventFilter.ALL
        return flow {
            val response = requestEvents(startDate, endDate, filter, search, category)
            val events = response.body()?.items.orEmpty().map { item ->
                CalendarEventEntity(item, localDateTimeParser)
            }
            emit(events)
        }
    }



    /**
     * A missing TYPE set or title counts as shown. Unchecked CLASSES, GROUPS and YEAR_GROUPS
     * entries add their non-null groupId to an ignore list. Example: a "Deadline" event with
     * groupId 7 is kept only if the Deadline entry is checked or absent and no unchecked class,
     * group or year-group entry has groupId 7. Types not listed below always pass the type check.
     */
    override fun reload() {
        filteredEvents.clear()
        val filters = filterManager.selectedFilters
        val showAssessment = filters[FilterCategory.TYPE]
            ?.firstOrNull { it.title == context.getString(R.string.filter_type_assessment) }
            ?.isChecked ?: true
        val showEvents = filters[FilterCategory.TYPE]
            ?.firstOrNull { it.title == context.getString(R.string.filter_type_events) }
            ?.isChecked ?: true
        val showDeadline = filters[FilterCategory.TYPE]
            ?.firstOrNull { it.title == context.getString(R.string.filter_type_deadline) }
            ?.isChecked ?: true
        val showOnline = filters[FilterCategory.TYPE]
            ?.firstOrNull { it.title == context.getString(R.string.filter_type_online_lessons) }
            ?.isChecked ?: true
        val showPersonal = filters[FilterCategory.TYPE]
            ?.firstOrNull { it.title == context.getString(R.string.filter_type_personal) }
            ?.isChecked ?: true

        val classIds = filters[FilterCategory.CLASSES]
            ?.filterNot { it.isChecked }
            ?.mapNotNull { it.groupId }

        val groupIds = filters[FilterCategory.GROUPS]
            ?.filterNot { it.isChecked }
            ?.mapNotNull { it.groupId }

        val yearGroupIds = filters[FilterCategory.YEAR_GROUPS]
            ?.filterNot { it.isChecked }
            ?.mapNotNull { it.groupId }

        // Typed Int? so contains can take event.groupId directly; no nulls are added, so an event
        // with a null groupId is never excluded by group.
        val ignoreIds = ArrayList<Int?>().apply {
            classIds?.let { addAll(it) }
            groupIds?.let { addAll(it) }
            yearGroupIds?.let { addAll(it) }
        }

        for (event in cachedEvents) {
            val eventType = event.type

            val isAllowedByType = when (eventType) {
                "AssessmentTask" -> showAssessment
                "Event" -> showEvents
                "Deadline" -> showDeadline
                "EvdeRel" -> showOnline
                "PersonalEvent" -> showPersonal
                else -> true
            }

            if (!isAllowedByType) continue

            if (ignoreIds.contains(event.groupId)) continue
            filteredEvents.add(event)
        }

        notifyObservers(GeneralResult.success(filteredEvents))

    }

    /**
     * Empties only eventBuffer; cachedEvents and filteredEvents are left as they are.
     */
    override fun refresh() {
        eventBuffer.clear()
    }

    /**
     * A new observer first gets the current filtered list, unless it is empty, and is registered
     * afterwards. If ConcurrentModificationException is thrown during that first delivery, it is
     * only logged and the observer is not added.
     */
    override fun setCallback(observer: CalendarEventsCallback) {
        try {
            if (!filteredEvents.isEmpty()) {
                observer.onEventsLoaded(
                    GeneralResult(GeneralResult.ResultStatus.SUCCESS, filteredEvents)
                )
            }
            observers.add(observer)
        } catch (e: ConcurrentModificationException) {
            Log.e("CalendarRepository", e.toString())
        }
    }

    override fun removeCallback(observer: CalendarEventsCallback) {
        observers.remove(observer)
    }

    /**
     * Sends the same result to every registered callback in the order they were added.
     */
    private fun notifyObservers(result: GeneralResult<List<CalendarEventEntity>>) {
        for (observer in observers) {
            observer.onEventsLoaded(result)
        }
    }



    }
