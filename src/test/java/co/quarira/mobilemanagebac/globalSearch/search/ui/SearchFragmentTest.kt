/*
 * Drives the global search screen against canned server answers and checks both what it shows and
 * what it asks for. Each test builds the main activity, opens the search screen, types a query and
 * waits until the answers are drawn. The shared school answers every category endpoint, and a test
 * overrides single answers before the activity is built. The last two tests clear the recorded
 * requests before tapping "Show more", so they can check that the single-category screen asks only
 * its own endpoint.
 */
package co.quarira.mobilemanagebac.globalSearch.search.ui

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchFragmentTest {

    /**
     * Seven classes, each named after its number, joined by commas into one array body; id 1 gives
     * a "Biology 1" entry. With per_page 15 they all fit on one page, with a total of 7.
     */
    private val classes = (1..7).joinToString(",") { """{"id":$it,"name":"Biology $it","type":"Class"}""" }
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET /api/mobile/search/users" to """{"items":[{"id":3,"full_name":"Bianca Bell","email":"bb@school.test"}]}""",
            "GET /api/mobile/search/classes" to """{"items":[$classes],"meta":{"total":7,"total_pages":1,"page":1,"per_page":15}}""",
            "GET /api/mobile/search/year_groups" to """{"items":[]}""",
            "GET /api/mobile/search/groups" to """{"items":[]}""",
        )
    )

    @After
    fun stop() = school.shutdown()

    /**
     * Returns the activity once the query is typed into the field that shows that hint. Results
     * arrive later, so callers wait for them.
     */
    private fun searchFor(query: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        activity.navController!!.navigate(R.id.SearchFragment)
        Screen.type(activity, "Type here to search", query)
    }

    @Test
    fun aQueryShowsTheSchoolsMatchesByKind() {
        val activity = searchFor("bio")
        school.awaitUntil { "Biology 1" in Screen.texts(activity) }

        Screen.draw(activity)
        assertTrue(Screen.texts(activity).containsAll(listOf("Bianca Bell", "Biology 5", "Show more")))
        // single() also fails unless exactly one classes request was sent, and that request must
        // carry the typed text as its query.
        assertEquals("bio", school.sent("GET", "/api/mobile/search/classes").single().requestUrl!!.queryParameter("query"))
    }

    @Test
    fun aQueryWithNoMatchSaysSo() {
        // Year groups and groups are already empty, so after this no answered category has any
        // items.
        listOf("users", "classes").forEach { school.answers["GET /api/mobile/search/$it"] = """{"items":[]}""" }

        val activity = searchFor("zzz")

        school.awaitUntil { "No results for “zzz”" in Screen.texts(activity) }
        Screen.draw(activity)
    }

    @Test
    fun showMoreListsEveryMatchOfThatOneCategory() {
        // If the category list asks for a second page of classes, it gets an empty one, so the
        // list ends at the seven classes.
        school.answers["GET /api/mobile/search/classes?query=bio&per_page=15&page=2"] = """{"items":[]}"""
        val activity = searchFor("bio")
        school.awaitUntil { "Show more" in Screen.texts(activity) }
        // Drops the search screen's own requests, so the check below sees only the requests sent
        // after the tap.
        school.requests.clear()

        Screen.click(activity, "Show more")
        school.awaitUntil { "Biology 7" in Screen.texts(activity) }

        Screen.draw(activity)
        assertTrue(Screen.shownFragment(activity) is SearchSingleCategoryFragment)
        // distinct() folds repeated page requests, so the list holds a single path only if every
        // request went to the classes endpoint.
        assertEquals(listOf("/api/mobile/search/classes"), school.requests.map { it.requestUrl!!.encodedPath }.distinct())
    }

    @Test
    fun showMoreOfTheUnitsListsEveryMatchingUnit() {
        val units = (1..7).joinToString(",") { """{"id":$it,"title":"Biology unit $it"}""" }
        // Classes are answered empty, so the only "Show more" on screen belongs to the units.
        school.answers["GET /api/mobile/search/classes"] = """{"items":[]}"""
        school.answers["GET /api/mobile/search/units"] = """{"items":[$units]}"""
        school.answers["GET /api/mobile/search/units?query=bio&per_page=15&page=2"] = """{"items":[]}"""
        val activity = searchFor("bio")
        school.awaitUntil { "Show more" in Screen.texts(activity) }
        school.requests.clear()

        Screen.click(activity, "Show more")
        school.awaitUntil { "Biology unit 7" in Screen.texts(activity) }

        Screen.draw(activity)
        assertTrue(Screen.shownFragment(activity) is SearchSingleCategoryFragment)
        assertEquals(listOf("/api/mobile/search/units"), school.requests.map { it.requestUrl!!.encodedPath }.distinct())
    }
}
