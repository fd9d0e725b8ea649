/*
 * Checks the global search view model against a teacher school whose mock server answers the four
 * search routes: users gives one match, classes gives seven, and year groups and groups give none.
 * searchFor builds the view model, types the query through the query-changed handler and waits
 * until the search is active and loading has ended. The tests read the result blocks, their titles
 * and more buttons, and the requests the school recorded, then change the scope or clear the
 * query.
 */
package co.quarira.mobilemanagebac.globalSearch.search.viewModel

import androidx.compose.ui.text.input.TextFieldValue
import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.navigation.FilterOption
import app.search.ScopeChangedRef
import app.search.SearchQueryChangedRef
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SignedInSchool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchViewModelTest {

    /**
     * Seven class items with ids 1 to 7, named "Biology 1" to "Biology 7".
     */
    private val classes = (1..7).joinToString(",") { """{"id":$it,"name":"Biology $it","type":"Class"}""" }
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET /api/mobile/search/users" to """{"items":[{"id":3,"full_name":"Bianca Bell","email":"bb@school.test"}]}""",
            "GET /api/mobile/search/classes" to """{"items":[$classes]}""",
            "GET /api/mobile/search/year_groups" to """{"items":[]}""",
            "GET /api/mobile/search/groups" to """{"items":[]}""",
        )
    )
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = school.server.shutdown()

    private fun searchFor(query: String): SearchViewModel {
        val vm = school.viewModel<SearchViewModel>()
        SearchQueryChangedRef(vm)(TextFieldValue(query))
        school.awaitUntil { vm.state.searchActiveState && !vm.state.loadingState }
        return vm
    }

    @Test
    fun searchingTheSchoolShowsMatchesGroupedByKindFiveClassesAtFirst() {
        val vm = searchFor("bio")

        val blocks = vm.state.searchResultBlockList
        // Only kinds with matches get a block, directory first and classes second; year groups and
        // groups add nothing.
        assertEquals(listOf(context.getString(R.string.school_directory), context.getString(R.string.classes)), blocks.map { it.title })
        assertEquals("Bianca Bell", blocks[0].annotatedTitleOf(0))
        // Seven classes matched, and only the first five are shown.
        assertEquals(listOf("Biology 1", "Biology 2", "Biology 3", "Biology 4", "Biology 5"), blocks[1].itemList.map { it.annotatedTitle.text })
        // The classes block holds more matches than it shows, so it gets a more button; the one
        // directory match needs none.
        assertEquals(listOf(false, true), blocks.map { it.showMoreButton })
        // The typed text reaches the server as the query parameter.
        assertEquals("bio", school.sent("GET", "/api/mobile/search/classes").single().requestUrl!!.queryParameter("query"))
    }

    @Test
    fun narrowingTheScopeSearchesOnlyTheSchoolDirectory() {
        val vm = searchFor("bio")
        // Clears the requests from the first search, so only those caused by the scope change are
        // counted.
        school.requests.clear()

        ScopeChangedRef(vm)(FilterOption.SCHOOL_DIRECTORY)
        school.awaitUntil { !vm.state.loadingState }

        assertEquals(listOf(context.getString(R.string.school_directory)), vm.state.searchResultBlockList.map { it.title })
        // Only the users route is asked for once the scope is the school directory.
        assertEquals(listOf("/api/mobile/search/users"), school.requests.map { it.requestUrl!!.encodedPath })
    }

    @Test
    fun aScopeWithNoMatchesShowsTheEmptyStateAndClearingTheQueryEndsTheSearch() {
        val vm = searchFor("bio")

        // The year groups route answers an empty list, so this scope ends with no blocks and the
        // empty state on.
        ScopeChangedRef(vm)(FilterOption.YEAR_GROUPS)
        school.awaitUntil { !vm.state.loadingState }
        assertTrue(vm.state.searchResultBlockList.isEmpty())
        assertTrue(vm.state.searchResultEmptyState)

        // These are checked straight after the call with no waiting, so an empty query resets the
        // search state within the handler call.
        SearchQueryChangedRef(vm)(TextFieldValue(""))
        assertFalse(vm.state.searchActiveState)
        assertFalse(vm.state.searchResultEmptyState)
        assertFalse(vm.state.clearTextButtonEnabled)
    }
}

/**
 * Reads the plain text of the annotated title of item i in a block.
 */
private fun co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock.annotatedTitleOf(i: Int) = itemList[i].annotatedTitle.text
