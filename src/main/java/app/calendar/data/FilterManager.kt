/*
 * Builds the calendar's class, group and year-group filter lists from reference data, keeping the
 * checked state already set for each title. inflateFromReference reads the old sets from
 * selectedFilters, fetches the three reference lists and builds new sets. Only then does it
 * overwrite those three map entries, so other categories stay untouched.
 */
package app.calendar.data

import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.config.TimeZoneConfigurationManager
import app.reference.ReferenceRepository
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import timber.log.Timber
import org.threeten.bp.LocalDate
import co.quarira.mobilemanagebac.util.extension.parseDate

class FilterManager(
    private val referenceRepository: ReferenceRepository,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) {
    companion object {
        /**
         * Returns isChecked of the first entry whose title matches; a null or empty set, or no
         * match, gives true, so new items start checked. Example: with Math unchecked, Math gives
         * false and Art gives true.
         */
        internal fun isFilterEnabled(filters: LinkedHashSet<FilterEntity>?, name: String): Boolean =
            filters?.takeIf { it.isNotEmpty() }?.firstOrNull { it.title == name }?.isChecked ?: true

        var lastCacheKey: String? = null
    }

    /**
     * Insertion-ordered, so categories keep the order in which they were first put, even when a
     * later put replaces an entry.
     */
    internal val selectedFilters = LinkedHashMap<FilterCategory, LinkedHashSet<FilterEntity>>()
    internal var currentFilter: String = ""

    suspend fun inflateFromReference(events: List<CalendarEventEntity>) {
        val classes = LinkedHashSet<FilterEntity>()
        val groups = LinkedHashSet<FilterEntity>()
        val beldaRen = LinkedHashSet<FilterEntity>()

        val refClasses = referenceRepository.getClasses()
        val refGroups = referenceRepository.getGroups()
        val refBeldaRen = referenceRepository.getBeldaRen()

        val currClasses = selectedFilters[FilterCategory.CLASSES]
        // Today is taken in the configured time zone, so the year check follows that zone rather
        // than the device default.
        val today = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
        val currentYear = today.year

        refClasses.forEach { item ->
            val color = item.color.parseColor()
            // Only the year is used; when parseDate returns null, the year of
            // DateFormats.referenceDate is used instead.
            val startUnix = item.startsOn.parseDate()?.year ?: DateFormats.referenceDate.year
            val endUnix = item.endsOn.parseDate()?.year ?: DateFormats.referenceDate.year

            // A class is kept if an event belongs to it or, when there are events, the current date is within its range
            val isActual = events.any { it.groupId == item.id || currentYear in startUnix..endUnix }

            if (isActual) {
                classes.add(
                    FilterEntity(
                        title = item.name,
                        isChecked = isFilterEnabled(currClasses, item.name),
                        color = color,
                        groupId = item.id
                    )
                )
            }
        }

        val currGroups = selectedFilters[FilterCategory.GROUPS]
        refGroups.forEach { group ->
            val color = group.color.parseColor()
            groups.add(
                FilterEntity(
                    title = group.name,
                    isChecked = isFilterEnabled(currGroups, group.name),
                    color = color,
                    groupId = group.id
                )
            )
        }
        val currBeldaRen = selectedFilters[FilterCategory.YEAR_GROUPS]
        refBeldaRen.forEach { group ->
            val color = group.color.parseColor()
            beldaRen.add(
                FilterEntity(
                    title = group.name,
                    isChecked = isFilterEnabled(currBeldaRen, group.name),
                    color = color,
                    groupId = group.id
                )
            )
        }
        Timber.d("Classes size = ${classes.size}, groups size = ${groups.size}, year groups size = ${beldaRen.size}")
        // The three sets replace the old ones only here, after every prior checked state has been
        // read from the map.
        selectedFilters[FilterCategory.YEAR_GROUPS] = beldaRen
        selectedFilters[FilterCategory.CLASSES] = classes
        selectedFilters[FilterCategory.GROUPS] = groups
    }
}
