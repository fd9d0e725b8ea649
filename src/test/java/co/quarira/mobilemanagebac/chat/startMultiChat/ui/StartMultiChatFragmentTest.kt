/*
 * Checks the teacher's screen for starting a group chat: choosing members from the user list and
 * by search, creating the room, member chips showing initials, and the list's loading state when
 * the network drops. The fake school answers with a list of three users and the new room's JSON.
 * UI tests tap through MainActivity, while the network test reads the view model's state directly.
 */
package co.quarira.mobilemanagebac.chat.startMultiChat.ui

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartMultiChatFragmentTest {

    /**
     * Signs in with the "teacher" role, whose answers cover the user list and the room creation.
     */
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "GET /api/mobile/chat/users" to """{"items":[{"id":40,"full_name":"Ann Lee"},{"id":41,"full_name":"Ben Ode"},""" +
                """{"id":42,"full_name":"Zoe Park"}],"meta":{"total":3,"total_pages":1,"page":1,"per_page":20}}""",
            "POST /api/mobile/chat/rooms" to """{"id":13,"title":"Ann Lee, Zoe Park","room_type":"multi_user","owner_type":"User"}""",
        )
    )

    @After
    fun stop() = school.shutdown()

    @Test
    fun aTeacherChoosesTwoMembersOneBySearchAndTapsAddToStartAGroupChat() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.StartMultiChatFragment)
        // The last user in the list showing means the list has loaded.
        school.awaitUntil { "Zoe Park" in Screen.texts(activity) }
        Screen.draw(activity)

        Screen.click(activity, "Ann Lee")
        // A chosen member ends the search, and the list shows those chosen; the next is searched for.
        Screen.type(activity, "", "Zoe")
        // The search goes out as the q parameter; the test waits for both that request and the
        // matching row before tapping it.
        school.awaitUntil { school.requests.any { it.path!!.contains("q=Zoe") } && "Zoe Park" in Screen.texts(activity) }
        Screen.click(activity, "Zoe Park")
        Screen.click(activity, "Add")
        // Tapping Add sends a POST to create the room.
        school.awaitUntil { school.sent("POST", "/api/mobile/chat/rooms").isNotEmpty() }

        // The body lists the chosen members' ids in the order they were chosen, 40 then 42.
        assertEquals("""{"chat_room":{"target_user_ids":[40,42]}}""", school.sent("POST", "/api/mobile/chat/rooms").single().body.readUtf8())
        // The screen is left once the room is created.
        school.awaitUntil { Screen.shownFragment(activity) !is StartMultiChatFragment }
    }

    @Test
    fun aChosenMembersChipShowsTheirInitials() {
        // This answer gives the user an initials field, which the chip and the avatar show.
        school.answers["GET /api/mobile/chat/users"] = """{"items":[{"id":40,"full_name":"Ann Lee","initials":"AL"}],""" +
            """"meta":{"total":1,"total_pages":1,"page":1,"per_page":20}}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.StartMultiChatFragment)
        school.awaitUntil { "Ann Lee" in Screen.texts(activity) }

        Screen.click(activity, "Ann Lee")
        // The row's avatar and the chip above the list each show the initials.
        SignedInSchool.awaitMain({ Screen.texts(activity).count { it == "AL" } == 2 }) { "the screen shows ${Screen.texts(activity)}" }
    }

    @Test
    fun withoutANetworkTheUserListStopsLoading() {
        // DISCONNECT_AFTER_REQUEST drops the connection once the request is read, so no answer
        // arrives.
        school.answers["GET /api/mobile/chat/users"] = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        val viewModel = school.viewModel<StartMultiChatViewModel>()

        // Waits for the request to be recorded as well as for loading to end, so the check is not
        // passed before the request has even gone out.
        school.awaitUntil { school.sent("GET", "/api/mobile/chat/users").isNotEmpty() && !viewModel.state.loading }
        // The failure clears the list's loading flag.
        assertEquals(false, viewModel.state.itemsLoadingState)
    }
}
