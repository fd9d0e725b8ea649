/*
 * Tests that saving chat notification preferences the server refuses sends one PUT to the room's
 * membership path, raises an ErrorMessage2 event, and leaves loading off. No answer is set for
 * that path.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel

import app.route.ErrorMessage2
import chat.notificationpreferences.compose.DoneClickFunction
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChatNotificationPreferencesViewModelTest {

    private val school = SignedInSchool()

    @After
    fun stop() = school.shutdown()

    @Test
    fun aSaveTheServerRefusesSaysSoAndTakesTheLoadingOff() {
        school.answers["/api/mobile/chat/rooms/7"] = """{"id":7,"title":"Biology HL","room_type":"multi_user"}"""
        val preferences = school.viewModel<ChatNotificationPreferencesViewModel>("CHAT_ROOM_ID" to 7)
        school.awaitUntil { !preferences.state.loading }
        // Events are collected only after the first load, so the error checked below comes from
        // the save.
        val events = school.events(preferences)

        DoneClickFunction(preferences)()
        school.awaitUntil { events.any { it is ErrorMessage2 } }

        assertFalse(preferences.state.loading)
        // Exactly one PUT means the refused save is not retried.
        assertEquals(1, school.sent("PUT", "/api/mobile/chat/rooms/7/membership").size)
    }
}
