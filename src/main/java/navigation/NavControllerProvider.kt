package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Finds the NavController that hosts a fragment, looking up its parents to the nearest
 * NavHostFragment; throws IllegalStateException when the fragment is not in a navigation host.
 */
object NavControllerProvider {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)

    /**
     * findNavigator and from are aliases of findNavController, and throw the same way outside a
     * navigation host.
     */
    @JvmStatic
    fun findNavigator(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun from(fragment: Fragment): NavController = findNavController(fragment)
}
