/*
 * Tests the multi-select picker inside a real app activity whose navigation graph is replaced by a
 * two-screen graph, so the picker's result can be read from the previous back-stack entry.
 * openPicker adds the fragment over the content view and idles the main looper so its pending work
 * runs. It then returns the fragment's view. handedBack reads the ids stored under the
 * MULTI_SELECT_ITEMS key. The test follows how checking a box and pressing the show-all toggle
 * change both the stored ids and the toggle's label.
 */
package co.quarira.mobilemanagebac.ui.multiselect

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.Navigator
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import select.SelectItem

@RunWith(AppTestRunner::class)
class MultiSelectFragmentTest {

    /**
     * The test graph needs a navigator for its destinations; this one makes plain NavDestinations
     * with no fragment behind them, so navigating between them shows nothing.
     */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /** An app activity to host the picker, started but not shown, so its own sign-in screen is not drawn. */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).create().start().get()

    /** The activity's navigation, now at a list screen with the picker opened on top; the picker hands its result to the list. */
    private val navController = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.apply {
        val screens = ScreenNavigator()
        navigatorProvider.addNavigator(screens)
        // Destinations 1 and 2 with 1 as the start; navigate(2) puts 2 on top, so destination 1 is
        // the previous back-stack entry where the picker's result is stored.
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(screens.createDestination().apply { id = 1 })
            addDestination(screens.createDestination().apply { id = 2 })
            setStartDestination(1)
        }
        navigate(2)
    }

    private fun openPicker(vararg items: SelectItem): View {
        // The items go in under the same key that the result is read back under.
        val fragment = MultiSelectFragment().apply { arguments = bundleOf("MULTI_SELECT_ITEMS" to items) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * The ids are sorted so their order does not matter; the !! calls fail the test if no previous
     * entry exists or no result was stored.
     */
    private fun handedBack() = navController.previousBackStackEntry!!.savedStateHandle.get<IntArray>("MULTI_SELECT_ITEMS")!!.sorted()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun pickingTeachersHandsTheirIdsBackAndClearAllEmptiesThePick() {
        val view = openPicker(
            SelectItem(1, "Ann Lee", true, null), SelectItem(2, "Ben Ode", false, null), SelectItem(3, "Cy Park", true, null),
        )
        val boxes = view.all().filterIsInstance<CheckBox>().associateBy { it.text.toString() }
        val toggle = view.findViewById<TextView>(R.id.tvShowAll)!!
        // Before any click the result already holds 1 and 3, the two items created with true, so
        // the picker hands back the initial pick; with one item unchecked the toggle offers
        // select_all.
        assertEquals(listOf(1, 3), handedBack())
        assertEquals(activity.getString(R.string.select_all), toggle.text.toString())

        // Checking the only unchecked box picks all three, giving [1, 2, 3], and the toggle
        // switches to clear_all.
        boxes.getValue("Ben Ode").performClick()
        assertEquals(listOf(1, 2, 3), handedBack())
        assertEquals(activity.getString(R.string.clear_all), toggle.text.toString())

        // With everything picked the toggle clears the pick, giving an empty list, and its label
        // returns to select_all.
        toggle.performClick()
        assertEquals(emptyList<Int>(), handedBack())
        assertEquals(activity.getString(R.string.select_all), toggle.text.toString())
    }
}
