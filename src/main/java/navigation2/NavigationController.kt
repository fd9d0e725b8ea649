/*
 * Checks whether a destination can be reached, performs a transition to it, and reports the
 * current NavPoint.
 */
package navigation2

interface NavigationController {

    fun canNavigate(destination: String?): Boolean

    suspend fun navigate(
        destination: String,
        transitionType: NavTransition,
    ): NavPoint

    fun getCurrentPoint(): NavPoint
}
