package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigates along [directions] only when the current destination knows the action or the graph
 * holds a destination of that id; otherwise nothing happens.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    // navigate throws IllegalArgumentException for an id it can't resolve; checking both places
    // first turns that case into a no-op.
    val known = currentDestination?.getAction(directions.actionId) != null ||
        graph.findNode(directions.actionId) != null
    if (known) navigate(directions)
}

/** Navigates this fragment's controller along [directions], as [safeNavigate] does. */
fun Fragment.navigateTo(directions: NavDirections) = findNavController().safeNavigate(directions)
