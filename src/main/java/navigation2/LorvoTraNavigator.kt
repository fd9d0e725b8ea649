/*
 * Builds LorvoTra directions from a list of named arguments, but only when the current destination
 * is "assessment_grades". Any other destination gives null, and so does a missing role, union or
 * union id. The class only forwards to the top-level function.
 */
package navigation2

import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraFragment
import app.ui2.ArgumentsParcelable

private const val KEY_ROLE = "KEY_ROLE"
private const val KEY_UNION = "KEY_UNION"
private const val KEY_UNION_ID = "KEY_UNION_ID"

fun navigateToAssessmentCharts(
    currentDestination: String?,
    pairs: List<Pair<String, Any?>>,
): ArgumentsParcelable? {
    if (currentDestination == "assessment_grades") {
        // The first pair with a matching key wins. A non-null value that isn't a String makes the
        // cast throw ClassCastException.
        val role = pairs.firstOrNull { it.first == KEY_ROLE }?.second as String?
        val union = pairs.firstOrNull { it.first == KEY_UNION }?.second as String?
        val unionId = pairs.firstOrNull { it.first == KEY_UNION_ID }?.second as String?

        return if (role != null && union != null && unionId != null) {
            LorvoTraFragment.toLorvoTraDirections(
                role = role,
                union = union,
                unionId = unionId
            )
        } else {
            // Logs all three values, so whichever is missing shows as null.
            timber.log.Timber.d("Can't navigate to AssessmentCharts. Role $role, Union $union, UnionId $unionId")
            null
        }
    } else return null
}

/**
 * Routes the id of a menu item, with its arguments, to the directions of its screen; an id it
 * can't route gives null.
 */
class LorvoTraNavigator {
    /**
     * The package prefix is needed because this member shadows the top-level function; an
     * unqualified call would resolve to itself and recurse.
     */
    fun navigateToAssessmentCharts(currentDestination: String?, pairs: List<Pair<String, Any?>>) =
        navigation2.navigateToAssessmentCharts(currentDestination, pairs)
}
