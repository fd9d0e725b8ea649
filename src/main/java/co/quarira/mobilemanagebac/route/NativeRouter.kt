/*
 * Maps web paths to native fragments. getNativeComponent fills the repository's component map if
 * it is empty, then returns an entry whose key pattern matches the URL segment by segment and
 * whose view has a registered fragment class. buildFragment takes a route carrying that component,
 * creates the fragment by reflection, and fills its arguments with the pattern key, the route
 * itself and each {placeholder} value read from the href. parseCalendarType turns a pattern key
 * into a calendar filter.
 */
package co.quarira.mobilemanagebac.route

import android.net.Uri
import android.os.Bundle

import co.quarira.mobilemanagebac.calendar.data.CalendarType
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import co.quarira.mobilemanagebac.data.common.NativeComponentsRepository
import co.quarira.mobilemanagebac.data.entity.NativeComponent
import co.quarira.mobilemanagebac.ui.fragments.TLNativeFragment
import co.quarira.mobilemanagebac.util.TLRoute

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeRouter @Inject constructor(
    private val repository: NativeComponentsRepository
) {
    /**
     * A component whose nativeView is missing here is never returned by getNativeComponent.
     */
    private val supportedComponents: Map<String, Class<out TLNativeFragment>> = mapOf(
        "calendar" to CalendarFragment::class.java,
    )

    /**
     * Expects route.nativeComponent, its key and route.href to be non-null and the nativeView to
     * be registered; otherwise the !! assertions throw NullPointerException.
     */
    fun buildFragment(route: TLRoute): TLNativeFragment {
        val key = route.nativeComponent!!.key!!
        val pathArgs = getArgs(key, route.href!!)

        // newInstance needs a public no-argument constructor on the fragment class.
        val fragment = supportedComponents[route.nativeComponent!!.nativeView]!!.newInstance()
        val bundle = Bundle()

        bundle.putString(KEY_ACTION_LINK, route.nativeComponent?.key)
        bundle.putParcelable(KEY_ROUTE, route)

        // Placeholder values are stored under the brace-wrapped name, e.g. KEY_GROUP_ID
        // "{GROUP_ID}".
        pathArgs.forEach {
            bundle.putString(it.key, it.value)
        }

        fragment.arguments = bundle

        return fragment
    }

    /**
     * For pattern /student/classes/{GROUP_ID}/calendar and href /student/classes/42/calendar this
     * returns {"{GROUP_ID}": "42"}; the href needs at least as many segments as the pattern, or
     * the indexing throws.
     */
    private fun getArgs(example: String, route: String): Map<String, String> {
        val args: MutableMap<String, String> = mutableMapOf()

        val exampleSegments = Uri.parse(example).pathSegments
        val routeSegments = Uri.parse(route).pathSegments

        exampleSegments.forEachIndexed { index, exampleSegment ->
            if (exampleSegment.startsWith("{") and exampleSegment.endsWith("}")) {
                args[exampleSegment] = routeSegments[index]
            }
        }

        return args
    }

    private fun isValidPath(example: String, route: String): Boolean {
        val exampleSegments = Uri.parse(example).pathSegments
        val routeSegments = Uri.parse(route).pathSegments

        // Ensure the number of segments matches
        if (exampleSegments.size != routeSegments.size) {
            return false
        }

        // Compare each segment
        for ((index, exampleSegment) in exampleSegments.withIndex()) {
            if (!isValidSegment(exampleSegment, routeSegments[index])) {
                return false
            }
        }

        return true
    }

    private fun isValidSegment(example: String, segment: String): Boolean {
        // If the segment starts and ends with curly braces, allow any non-blank value
        if (example.startsWith("{") and  example.endsWith("}")) {
            return segment.isNotBlank()
        }
        // Otherwise, the segment must match exactly
        return example == segment
    }

    /**
     * Keys are tried in the map's iteration order, so if two keys match, that order picks the
     * winner. Returns null when no key matches, including when the map is still empty after the
     * refresh.
     */
    suspend fun getNativeComponent(url: String): NativeComponent? {
        if (repository.nativeComponentMap.isEmpty()) {
            repository.updateNativeComponentsSynchronously()
        }
        val entry = repository.nativeComponentMap.entries.find { (key, value) -> isValidPath(key, url) && supportedComponents[value.nativeView] != null }

        return entry?.value
    }
    
    /**
     * Matches the raw pattern key with {GROUP_ID} unresolved, not a concrete href; unknown keys
     * fall back to ALL.
     */
    fun parseCalendarType(actionLink: String): CalendarType {
        return when (actionLink) {
            "/student/calendar" -> CalendarType.ALL
            "/student/ib/calendar" -> CalendarType.IB
            "/student/classes/{GROUP_ID}/calendar" -> CalendarType.CLASSES
            "/student/groups/{GROUP_ID}/calendar" -> CalendarType.GROUPS
            "/student/year-groups/{GROUP_ID}/calendar" -> CalendarType.YEAR_GROUPS

            "/teacher/calendar" -> CalendarType.ALL
            "/teacher/pa/calendar" -> CalendarType.PA
            "/teacher/classes/{GROUP_ID}/calendar" -> CalendarType.CLASSES
            "/teacher/groups/{GROUP_ID}/calendar" -> CalendarType.GROUPS
            "/teacher/year-groups/{GROUP_ID}/calendar" -> CalendarType.YEAR_GROUPS

            "/parent/calendar" -> CalendarType.ALL
            "/parent/pa/calendar" -> CalendarType.PA
            "/parent/classes/{GROUP_ID}/calendar" -> CalendarType.CLASSES
            "/parent/groups/{GROUP_ID}/calendar" -> CalendarType.GROUPS
            "/parent/year-groups/{GROUP_ID}/calendar" -> CalendarType.YEAR_GROUPS

            else -> CalendarType.ALL
        }
    }

    companion object {
        const val KEY_ACTION_LINK = "action_link"
        const val KEY_ROUTE = "route"

        const val KEY_GROUP_ID = "{GROUP_ID}"
    }
}
