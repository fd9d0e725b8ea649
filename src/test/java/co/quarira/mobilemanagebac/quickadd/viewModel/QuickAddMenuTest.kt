/*
 * Checks the quick-add menu view model against a student SignedInSchool whose server serves both
 * the menu and the native action list. A call to onActionsChanged starts a load. The tests wait
 * for items, loading mode and scan-button data to appear in state. They then check how the menu
 * JSON is flattened into section titles and buttons, which events taps emit, and what a failed
 * reload leaves behind.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddItem.Button
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddItem.SectionTitle
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import quickadd2.BlockingMode

@RunWith(AppTestRunner::class)
class QuickAddMenuTest {

    /**
     * Three items in two sections: one with a url and a large label, one with a small label, and
     * one with a nested menu and no label.
     */
    private val menu = """{"items":[
        {"id":"journal","title":"Journal entry","icon":"pen","section":"Portfolio","url":"/quick_add/journal","label":{"title":"120"}},
        {"id":"goal","title":"Goal","icon":"flag","section":"Portfolio","label":{"title":"5"}},
        {"id":"experience","title":"Experience","icon":"cas","section":"CAS",
         "nested_menu":[{"id":"cas_creativity","title":"Creativity","url":"/quick_add/cas/creativity"}]}]}"""
    private val school = SignedInSchool(
        "student",
        mapOf(
            "/api/mobile/student/quick_add" to menu,
            "/api/mobile/native_components/student_quick_add" to """{"actions":[{"id":"scan_coursework","title":"Scan"}]}"""
        )
    )

    @After
    fun stopServer() = school.shutdown()

    @Test
    fun theQuickAddMenuShowsWhatTheRolesServerOffersAndOpensTheTappedItem() {
        val vm = school.viewModel<QuickAddViewModel>()
        val events = school.events(vm)
        vm.onActionsChanged()
        // All three conditions are awaited because the menu and the native actions arrive from two
        // separate requests.
        school.awaitUntil { vm.state.items.isNotEmpty() && vm.state.loadingType == BlockingMode.NONE && vm.state.scanCourseworkButtonData != null }

        // A label of "120" is shown as "99+", while "5" stays as it is and a missing label stays
        // null.
        assertEquals(
            listOf(
                SectionTitle("Portfolio"),
                Button("journal", "pen", "Journal entry", "99+"),
                Button("goal", "flag", "Goal", "5"),
                SectionTitle("CAS"),
                Button("experience", "cas", "Experience", null),
            ),
            vm.state.items
        )
        assertEquals(BlockingMode.NONE, vm.state.loadingType)

        vm.onButtonClick("journal")
        // The events are read by index below, so the first tap's event must come first.
        vm.onButtonClick("experience")
        school.awaitUntil { events.size == 2 }
        // An item with a url navigates to it; an item with a nested menu opens that menu instead.
        assertEquals("/quick_add/journal", (events[0] as NavigateToUrl).url)
        assertEquals(listOf("Creativity"), (events[1] as QuickAddEvent.ShowNestedMenu).items.map { it.title })
    }

    @Test
    fun aFailedReloadKeepsTheShownMenuAndStopsTheSpinner() {
        val vm = school.viewModel<QuickAddViewModel>()
        vm.onActionsChanged()
        school.awaitUntil { vm.state.items.isNotEmpty() }
        // The school holds the reload unanswered until the spinner has been seen, then goes down.
        school.answers["/api/mobile/student/quick_add"] = MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)

        vm.onActionsChanged()
        school.awaitUntil { school.sent("GET", "/api/mobile/student/quick_add").size == 2 }
        // While the second request hangs unanswered, loading is non-blocking because a menu is
        // already shown.
        assertEquals(BlockingMode.NON_BLOCKING, vm.state.loadingType)
        school.shutdown()
        school.awaitUntil { vm.state.loadingType == BlockingMode.NONE }
        // Five entries remain from the first load: two section titles and three buttons.
        assertEquals(5, vm.state.items.size)
    }
}
