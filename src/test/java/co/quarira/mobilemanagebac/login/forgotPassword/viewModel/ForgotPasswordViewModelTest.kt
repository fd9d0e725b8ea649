/*
 * Checks that the forgot-password view model asks the school to send a reset for the chosen user
 * and then reports it done. The view model is built by hand from the auth repository and a
 * saved-state handle holding the arguments the login screen passes. A MainScope collector gathers
 * its events, and stop cancels that collector and shuts down the server.
 */
package co.quarira.mobilemanagebac.login.forgotPassword.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.UiEvent
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import forgotpassword.ResetCompletedEvent
import forgotpassword.resetPassword
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class ForgotPasswordViewModelTest {

    private val server = SchoolServer.start()
    private val collector = MainScope()

    @After
    fun stop() {
        collector.cancel()
        server.shutdown()
    }

    @Test
    fun resettingThePasswordAsksTheSchoolToMailTheUserAndReportsItDone() {
        // An empty response answers the reset request with a plain success.
        server.enqueue(MockResponse())
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        // The arguments the login screen opens this screen with.
        val arguments = mapOf(
            "KEY_HOST" to SchoolServer.host(server),
            "KEY_SCHOOL" to SchoolEntity(id = 12, userId = 5, name = "Test School"),
            "KEY_EMAIL" to "ann@school.test"
        )
        val viewModel = ForgotPasswordViewModel(component.authRepositoryProvider.get(), SavedStateHandle(arguments))
        val events = mutableListOf<UiEvent>()
        collector.launch { viewModel.eventFlow.collect { events += it } }

        // The request is taken before the main looper is run, so it is sent without the main
        // looper running.
        viewModel.launchInScope { viewModel.resetPassword() }

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /mobile/password_resets", "${request.method} ${request.path}")
        // The user id from the school entity, 5, is sent as a string.
        assertEquals("""{"user_id":"5"}""", request.body.readUtf8())
        // Runs the main looper every 20 ms for up to 10 seconds until the event arrives.
        val end = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one event, the completed reset, and nothing before or after it.
        assertEquals(listOf<UiEvent>(ResetCompletedEvent), events)
    }
}
