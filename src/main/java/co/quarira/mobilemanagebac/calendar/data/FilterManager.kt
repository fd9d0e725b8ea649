/*
 * Builds and keeps the calendar's filter lists, keyed by FilterType, from the current page URL,
 * the loaded events and the reference repository. setUrl should come before inflateFilters, since
 * the URL decides which type filters are offered and which reference lists are rebuilt; with the
 * initial empty URL every type is offered and all three reference lists are built. On each rebuild
 * an entry copies its checked flag from the previous entry with the same title, so user choices
 * survive reloads until clearFilters or logout. The map is mutable state shared through this
 * singleton.
 */
package co.quarira.mobilemanagebac.calendar.data

import android.content.Context
import android.util.Log
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.data.reference.ReferenceRepository
import co.quarira.mobilemanagebac.util.BaseConst
import co.quarira.mobilemanagebac.util.extension.parseDate
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means every class that injects this shares one filter map and one URL.
 */
@Singleton
class FilterManager @Inject constructor(
    private val referenceRepository: ReferenceRepository
) {
    companion object {
        private const val TAG = "FilterManager"
    }

    /**
     * Callers read and change this directly. Keys keep the order they were first put in, so TYPE
     * comes first after the first inflate, and each set keeps its entries in insertion order.
     */
    val filterEvents = LinkedHashMap<FilterType, LinkedHashSet<FilterEntity>>()

    /**
     * Matched by substring in inflateFilters and getTypes. The empty start value matches no
     * pattern, so the default branches are taken.
     */
    private var url: String = ""

    /**
     * TYPE is always rebuilt. A year-groups URL then rebuilds only CLASSES, and any other listed
     * pattern (pa, classes, groups, student/ib) leaves the reference lists as they were. An
     * unmatched URL rebuilds YEAR_GROUPS, CLASSES and GROUPS. For example "teacher/classes/5"
     * keeps whatever CLASSES entries the map already holds.
     */
    suspend fun inflateFilters(events: List<CalendarEventEntity>, appContext: Context) {
        //всегда заполняем данными типы
        filterEvents[FilterType.TYPE] = getTypes(appContext)
        if (url.contains("teacher/pa") || url.contains("parent/pa") || url.contains("teacher/classes")
            || url.contains("student/classes") || url.contains("parent/classes")
            || url.contains("teacher/year-groups") || url.contains("student/year-groups")
            || url.contains("parent/year-groups") || url.contains("student/ib")
            || url.contains("teacher/groups") || url.contains("student/groups")
            || url.contains("parent/groups")
        ) {
            if (url.contains("teacher/year-groups") || url.contains("student/year-groups")
                || url.contains("parent/year-groups")
            ) {
                inflateFromReference(
                    events,
                    inflateBeldaRen = false,
                    inflateClasses = true,
                    inflateGroups = false
                )
            } else {
                Log.d(TAG, "do not inflate from references")
            }
        } else {
            inflateFromReference(events)
        }
    }

    /**
     * All three lists are fetched and built whatever the flags say; the flags only choose which
     * finished sets are written into filterEvents. Each new entry reads its checked flag from the
     * old set of its kind before that set is replaced.
     */
    private suspend fun inflateFromReference(
        events: List<CalendarEventEntity>,
        inflateBeldaRen: Boolean = true,
        inflateClasses: Boolean = true,
        inflateGroups: Boolean = true
    ) {

        val classesEntity = LinkedHashSet<FilterEntity>()
        val groupsEntity = LinkedHashSet<FilterEntity>()
        val beldaRen = LinkedHashSet<FilterEntity>()

        var classes = referenceRepository.getClasses()
        var groups = referenceRepository.getGroups()
        var years = referenceRepository.getBeldaRen()

        //references can be empty(if user opened fragment before load data). Update in this case
        if (classes.isEmpty()) {
            // Only an empty class list triggers the reload. Groups and BeldaRen are read again
            // along with it but are not checked on their own.
            referenceRepository.updateReferences()
            classes = referenceRepository.getClasses()
            groups = referenceRepository.getGroups()
            years = referenceRepository.getBeldaRen()
        }

        //filter classes
        val previousClassesFilter = filterEvents[FilterType.CLASSES]
        // Year of the device's current date, compared against each class's year range.
        val currentYear = LocalDate.now().year
        classes.forEach { classItem ->
            val classColor = parseColor(classItem.color)
            // When parseDate gives null, the year of BaseConst.CALENDAR_START_DATE is used
            // instead.
            val startYear =
                parseDate(classItem.startsOn)?.year ?: BaseConst.CALENDAR_START_DATE.year
            val endYear = parseDate(classItem.endsOn)?.year ?: BaseConst.CALENDAR_START_DATE.year

            //add a class that has events or runs in the current year
            if ((startYear <= currentYear && currentYear <= endYear) || events.any {
                    // A class with a null id never matches an event, so only its year range can
                    // keep it. Example: a class running 2021 to 2023, seen in 2025, is listed only
                    // if some event's groupId equals its id.
                    classItem.id != null && it.groupId == classItem.id
                }) {
                // The previous state is looked up by name, so classes that share a name all take
                // the first matching entry's flag.
                classesEntity.add(
                    FilterEntity(
                        classItem.name,
                        findPreviousState(previousClassesFilter, classItem.name),
                        false,
                        classColor,
                        classItem.id
                    )
                )
            }
        }

        val previousGroupFilters = filterEvents[FilterType.GROUPS]
        // Groups are listed without any date or event filtering.
        groups.forEach { group ->
            val color = parseColor(group.color)
            groupsEntity.add(
                FilterEntity(
                    group.name,
                    findPreviousState(previousGroupFilters, group.name),
                    false,
                    color,
                    group.id
                )
            )
        }

        val previousYearGroupFilters = filterEvents[FilterType.YEAR_GROUPS]
        // Year groups are also listed without filtering.
        years.forEach { year ->
            val color = parseColor(year.color)
            beldaRen.add(
                FilterEntity(
                    year.name,
                    findPreviousState(previousYearGroupFilters, year.name),
                    false,
                    color,
                    year.id
                )
            )
        }

        Log.d(
            TAG,
            "classes size = ${classesEntity.size}, groups size = ${groupsEntity.size}, year groups size = ${beldaRen.size}"
        )

        // A set left out by its flag is dropped, and the map keeps its earlier entries for that
        // kind.
        if (inflateBeldaRen) filterEvents[FilterType.YEAR_GROUPS] = beldaRen
        if (inflateClasses) filterEvents[FilterType.CLASSES] = classesEntity
        if (inflateGroups) filterEvents[FilterType.GROUPS] = groupsEntity

    }

    /**
     * Returns true when there is no previous list, when it is empty, or when no entry has this
     * title; otherwise it returns the earlier entry's checked flag. Example: a previous {Math:
     * false} gives false for Math and true for a new Art entry.
     */
    private fun findPreviousState(filterList: HashSet<FilterEntity>?, name: String): Boolean {
        if (filterList.isNullOrEmpty()) return true
        else {
            return filterList.find { it.title == name }?.checked ?: true
        }

    }

    /**
     * Each Pair holds whether that type is offered for the current URL, plus its localized title.
     * Entries are added to the existing TYPE set, not to a new one, and take their checked state
     * from that same set.
     */
    private fun getTypes(appContext: Context): LinkedHashSet<FilterEntity> {

        val types = filterEvents[FilterType.TYPE] ?: LinkedHashSet<FilterEntity>()

        var events = Pair(true, appContext.getString(R.string.filter_type_events))
        var assessment = Pair(true, appContext.getString(R.string.filter_type_assessment))
        var deadline =
            Pair(true, appContext.getString(R.string.filter_type_deadline))
        var officeHours = Pair(true, appContext.getString(R.string.filter_type_online_lessons))
        var personal = Pair(true, appContext.getString(R.string.filter_type_personal))


        //plan
        if (url.contains("teacher/pa") || url.contains("parent/pa")) {
            assessment = Pair(false, assessment.second)
            deadline = Pair(false, deadline.second)
            officeHours = Pair(false, officeHours.second)

            personal = Pair(false, personal.second)
        } else {

            //class
            if (url.contains("teacher/classes") || url.contains("student/classes")
                || url.contains("parent/classes")
            ) {
                // Class pages drop only the personal type.
                personal = Pair(false, personal.second)
            } else {

                //year group ib
                if (url.contains("teacher/year-groups") || url.contains("student/year-groups")
                    || url.contains("parent/year-groups") || url.contains("student/ib")
                ) {
                    // Year-group and student/ib pages keep only events and deadline.
                    assessment = Pair(false, assessment.second)

                    officeHours = Pair(false, officeHours.second)

                    personal = Pair(false, personal.second)
                } else {

                    //group
                    if (url.contains("teacher/groups") || url.contains("student/groups")
                        || url.contains("parent/groups")
                    ) {
                        // Group pages keep the same two types as year-group pages.
                        assessment = Pair(false, assessment.second)

                        officeHours = Pair(false, officeHours.second)

                        personal = Pair(false, personal.second)
                    }
                }
            }
        }

        val filerList = filterEvents[FilterType.TYPE]
        // In a new set the order is assessment, events, deadline, online lessons, personal.
        if (assessment.first) {
            types.add(FilterEntity(assessment.second, findPreviousState(filerList, assessment.second)))
        }
        if (events.first) {
            types.add(FilterEntity(events.second, findPreviousState(filerList, events.second)))
        }
        if (deadline.first) {
            types.add(FilterEntity(deadline.second, findPreviousState(filerList, deadline.second)))
        }
        if (officeHours.first) {
            types.add(FilterEntity(officeHours.second, findPreviousState(filerList, officeHours.second)))
        }
        if (personal.first) {
            types.add(FilterEntity(personal.second, findPreviousState(filerList, personal.second)))
        }

        Log.d(TAG, "assessment enabled ${assessment.first}")
        Log.d(TAG, "events enabled ${events.first}")
        Log.d(TAG, "deadline enabled ${deadline.first}")
        Log.d(TAG, "online  lessons enabled ${officeHours.first}")
        Log.d(TAG, "personal filter enabled ${personal.first}")

        return types

    }

    /**
     * Every entry of every kind is set to checked in place. The entries stay, so the next inflate
     * carries these flags forward by title.
     */
    fun clearFilters() {
        filterEvents.forEach { (_, v) ->
            v.forEach {
                it.checked = true
            }
        }
    }

    fun setUrl(url: String) {
        Log.d(TAG, "url $url")
        this.url = url
    }

    /**
     * Empties the map, so the next inflate finds no previous state and checks everything. The URL
     * is not reset.
     */
    fun logout() {
        filterEvents.clear()
    }
}
