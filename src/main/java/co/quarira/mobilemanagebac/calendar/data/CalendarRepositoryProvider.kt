/*
 * Fetches calendar events for a chosen calendar type, stores them, and pushes filtered snapshots
 * to registered observers. getEvents first sends a loading result and then calls the API. It
 * merges the mapped events into calendarEvents, has filterManager build filters from every stored
 * event, and calls applyFilters, which rebuilds filteredCalendarEvents and sends a success result.
 * Filters come from filterManager keyed by FilterType: an unchecked type filter hides events of
 * that type, and an unchecked class, group or year group filter hides events whose groupId matches
 * its id. subscribe sends the current filtered list at once, and clearData empties the events and
 * the filter collection and then notifies.
 */
package co.quarira.mobilemanagebac.calendar.data

import android.content.Context
import android.util.Log
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventResponse
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventObserver
import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository
import co.quarira.mobilemanagebac.data.common.ApiManager
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ConcurrentModificationException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * One instance is shared, so every caller sees the same stored events and observer list.
 */
@Singleton
class CalendarRepositoryProvider @Inject constructor(
    private val apiManager: ApiManager,
    private val filterManager: FilterManager,
    @ApplicationContext private val appContext: Context
) : CalendarRepository {
    companion object {
        private const val TAG = "CalendarRepository"
    }

    /**
     * Observers are called in subscription order until unSubscribe removes them.
     */
    private val observerList = arrayListOf<CalendarEventObserver>()

    /**
     * Holds events from all getEvents calls; as a set it keeps one copy of events that
     * CalendarEventEntity treats as equal.
     */
    private val calendarEvents = HashSet<CalendarEventEntity>()
    /**
     * Observers receive this same list instance, so its contents change on the next applyFilters
     * or clearData.
     */
    private val filteredCalendarEvents = arrayListOf<CalendarEventEntity>()


    override suspend fun getEvents(
        startDate: String?,
        endDate: String?,
        childId: String?,
        calendarType: CalendarType?,
        idArgument: String?
    ) {
        // Observers see the loading state before the network call starts.
        notifyObservers(GeneralResult.loading(true))
        val calendarApi = apiManager.getCalendarApi()

        // Only CLASSES, GROUPS and YEAR_GROUPS pass idArgument; the other three types ignore it.
        val response: Response<List<CalendarEventResponse>> = when (calendarType) {
            CalendarType.ALL -> {
                calendarApi.getAllEvents(startDate, endDate, childId)
            }
            CalendarType.IB -> {
                calendarApi.getIbEvents(startDate, endDate, childId)
            }
            CalendarType.PA -> {
                calendarApi.getParentAssociationEvents(startDate, endDate, childId)
            }
            CalendarType.CLASSES -> {
                calendarApi.getClassesEvents(idArgument, startDate, endDate, childId)
            }
            CalendarType.GROUPS -> {
                calendarApi.getGroupsEvents(idArgument, startDate, endDate, childId)
            }
            CalendarType.YEAR_GROUPS -> {
                calendarApi.getBeldaRenEvents(idArgument, startDate, endDate, childId)
            }
            else -> {
                Log.d(TAG, "Unknown calendar Type")
                notifyObservers(GeneralResult.showMessage("Unknown Calendar Type", null))
                return
            }
        }

        val result = response.body()
        Log.d(TAG, "getEvents Code ${response.code()}. Events ${response.body()?.size}")

        // A successful status with a null body is reported as a server error.
        if (response.isSuccessful && result != null) {
            result.forEach {
                // Missing fields become empty strings, 0 or false, so an item without an id gets
                // id 0.
                val event = CalendarEventEntity(
                    it.endAt ?: "",
                    it.bgColor ?: "",
                    it.groupId ?: 0,
                    it.groupName ?: "",
                    it.fgColor ?: "",
                    it.name ?: "",
                    it.allDay ?: false,
                    id = it.id ?: 0,
                    it.startAt ?: "",
                    it.category ?: "",
                    it.type ?: "",
                    it.url ?: ""
                )
                // Replace an already stored equal event with the freshly loaded one
                if (calendarEvents.contains(event)) calendarEvents.remove(event)
                calendarEvents.add(event)
            }
            // Filters are built from every stored event, not only from this response.
            filterManager.inflateFilters(calendarEvents.toList(), appContext)
            notifyObservers(GeneralResult.loading(false))
            applyFilters()
        } else {
            notifyObservers(GeneralResult.showMessage("Server error", null))
        }

    }

    private fun notifyObservers(generalResult: GeneralResult<out List<CalendarEventEntity>>) {
        observerList.forEach { it.update(generalResult) }
    }


    /**
     * A type filter that is absent never hides anything, because a null checked value is not equal
     * to false. For example, an ASSESSMENT_TASK event is hidden only when an assessment filter
     * exists and is unchecked; with no TYPE filters at all, events of every type pass.
     */
    override fun applyFilters() {
        filteredCalendarEvents.clear()
        val typeFilters = getFilters()[FilterType.TYPE]
        val talnoVio =
            typeFilters?.firstOrNull { it.title == appContext.getString(R.string.filter_type_assessment) }
        val eventsFilter =
            typeFilters?.firstOrNull { it.title == appContext.getString(R.string.filter_type_events) }
        val deadlineFilter =
            typeFilters?.firstOrNull { it.title == appContext.getString(R.string.filter_type_deadline) }
        val evdeRelFilter =
            typeFilters?.firstOrNull { it.title == appContext.getString(R.string.filter_type_online_lessons) }
        val personalFilter =
            typeFilters?.firstOrNull { it.title == appContext.getString(R.string.filter_type_personal) }
        // Computed once per call, not once per event.
        val referenceIdList = getReferenceIdList()
        calendarEvents.forEach { event ->
            val shouldBeHidden = (event.type == CalendarEventViewType.ASSESSMENT_TASK.value
                    && talnoVio?.checked == false)
                    || (event.type == CalendarEventViewType.EVENT.value
                    && eventsFilter?.checked == false)
                    || (event.type == CalendarEventViewType.DEADLINE.value
                    && deadlineFilter?.checked == false)
                    || (event.type == CalendarEventViewType.ONLINE_LESSON.value
                    && evdeRelFilter?.checked == false)
                    || (event.type == CalendarEventViewType.PERSONAL_EVENT.value
                    && personalFilter?.checked == false)


            // For example, an event with groupId 5 is hidden when any unchecked class, group or
            // year group filter has id 5.
            val refercneIdIsHidden = referenceIdList.contains(event.groupId)
            val show = !shouldBeHidden && !refercneIdIsHidden

            if (show) filteredCalendarEvents.add(event)

        }

        notifyObservers(GeneralResult.success(filteredCalendarEvents))
    }

    // Ids of the unchecked class, group and year group filters
    private fun getReferenceIdList(): ArrayList<Int> {
        // A missing category adds no ids. The same id may appear from several categories, which
        // does no harm because the caller only uses contains.
        val classIds =
            getFilters()[FilterType.CLASSES]?.mapNotNull { if (!it.checked) it.id else null }
        val groupIds =
            getFilters()[FilterType.GROUPS]?.mapNotNull { if (!it.checked) it.id else null }
        val yearGroupIds =
            getFilters()[FilterType.YEAR_GROUPS]?.mapNotNull { if (!it.checked) it.id else null }
        val referenceIds = arrayListOf<Int>()
        classIds?.let { referenceIds.addAll(classIds) }
        groupIds?.let { referenceIds.addAll(groupIds) }
        yearGroupIds?.let { referenceIds.addAll(yearGroupIds) }
        return referenceIds
    }

    /**
     * The new observer gets the current filtered list before it is added, so it starts with the
     * present state.
     */
    override fun subscribe(observer: CalendarEventObserver) {
        try {
            observer.update(
                GeneralResult(
                    GeneralResult.ResultStatus.SUCCESS,
                    filteredCalendarEvents
                )
            )
            observerList.add(observer)

        } catch (e: ConcurrentModificationException) {
            Log.e(TAG, e.toString())
        }
    }

    override fun unSubscribe(observer: CalendarEventObserver) {
        observerList.remove(observer)
    }

    override fun setUrlFilter(url: String) {
        filterManager.setUrl(url)
    }


    override fun clearFilters() {
        filterManager.clearFilters()
    }

    override fun getFilters() = filterManager.getFilterEvents()

    /**
     * Clears the collection returned by getFilterEvents, then sends an empty success result to the
     * observers.
     */
    override fun clearData() {
        Log.d(TAG, "clearData")
        calendarEvents.clear()
        filteredCalendarEvents.clear()
        filterManager.getFilterEvents().clear()
        notifyObservers(GeneralResult.success(filteredCalendarEvents))
    }

}
