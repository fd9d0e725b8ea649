package navigation

/**
 * Steps back in a screen's own navigation.
 */
interface NavigationHelper {
    /**
     * Leaves the choice of where back leads to the implementing screen.
     */
    fun goBack()
}
