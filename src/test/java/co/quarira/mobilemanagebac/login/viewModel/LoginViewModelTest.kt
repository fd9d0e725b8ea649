/*
 * Exercises the login view model the way the login screen uses it, against a local server that
 * replies with responses the test enqueues beforehand, in the order the requests arrive.
 * loginScreen creates a LoginActivity, takes its view model, starts collecting its events into
 * events on the main scope, and runs the main looper until the settings have loaded. signIn then
 * plays the user's steps. Each test waits with awaitUntil for a state field or an event, then
 * checks the requests the server recorded and what was written to the preferences.
 */
package co.quarira.mobilemanagebac.login.viewModel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.base.UiEvent
import app.injection.AppComponent
import app.route.ErrorMessage
import auth.EndpointEntity
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import login.state.GoogleSignInClicked
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class LoginViewModelTest {

    /**
     * Each test gets a fresh server, since JUnit builds a new instance for every test method; stop
     * shuts it down.
     */
    private val server = SchoolServer.start()
    private val events = mutableListOf<UiEvent>()
    /**
     * Coroutines launched here run on the main looper, so the event collection only moves forward
     * while awaitUntil idles that looper.
     */
    private val collector = MainScope()

    @After
    fun stop() {
        // Cancelling ends the events collection started in loginScreen; without it, that coroutine
        // would outlive the test.
        collector.cancel()
        server.shutdown()
    }

    /**
     * Looked up again from the running application's component on each read, so assertions see
     * whatever the view model has written by then.
     */
    private val prefs
        get() = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent).contextProvider.get()

    /** The login screen's view model, made by the app's factory for LoginActivity, once the saved endpoint's settings are loaded; its events are kept. */
    private fun loginScreen(): LoginViewModel {
        // Only create() runs, so the activity is never started or resumed; the view model is
        // scoped to this activity's store.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        // The collection is launched before the wait, so events sent while the settings load are
        // caught as well once the looper runs.
        return ViewModelProvider(activity)[LoginViewModel::class.java].also { viewModel ->
            collector.launch { viewModel.events.collect { events += it } }
            awaitUntil { viewModel.state.oauthFlow != null }
        }
    }

    /** What the user does: e-mail, the school the look-up found, password, Sign in. */
    private fun LoginViewModel.signIn(password: String) = apply {
        onEmailChange("ann@school.test")
        // The school's url is this server's host, so the sign-in request comes here; id 12 is what
        // the first test expects back as shareSchoolID.
        onSchoolSelected(SchoolEntity(id = 12, userId = 5, name = "Test School", url = SchoolServer.host(server)))
        onPasswordChange(password)
        // The first test checks this as the stored remember_me flag.
        onRememberMeClick(true)
        onEmailPasswordSignInClick()
    }

    /**
     * Polls for at most 10 seconds of wall time. Each pass runs the tasks queued on the main
     * looper, then sleeps 20 ms so network threads can answer. If done() is still false after 10
     * 000 ms, check throws IllegalStateException with "timed out".
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signingInWithTheSchoolsEmailAndPasswordStoresTheSessionAndMovesOnToTheMainScreen() {
        // The reply carries status 302 inside the JSON body of a normal response, which the test
        // treats as a successful sign-in.
        server.enqueue(
            MockResponse().setBody(
                """{"status":302,"share_auth_token":"tok-1","api_role":"student","role_id":"7",
                   "user":{"email":"ann@school.test","school":{"id":12,"name":"Test School"}}}"""
            )
        )
        loginScreen().signIn("secret")

        // Waits up to 10 s for the sign-in request; the !! fails the test if none arrived.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /sessions.json", "${request.method} ${request.path}")
        val body = JSONObject(request.body.readUtf8())
        assertEquals("ann@school.test", body.getString("email"))
        assertEquals("secret", body.getString("password"))

        // The login screen answers this event by starting MainActivity in a fresh task.
        awaitUntil { GoogleSignInClicked in events }
        // Preferences are read only after the event, so the test expects the session to be stored
        // by the time the event arrives.
        assertTrue(prefs.getBoolean("user_logged_in", false))
        assertEquals("tok-1", prefs.getString("shareToken"))
        assertEquals(SchoolServer.host(server), prefs.getString("shareHost"))
        assertEquals(12, prefs.getInt("shareSchoolID", 0))
        assertEquals("student", prefs.getString("USER_ROLE"))
        assertTrue(prefs.getBoolean("remember_me", false))
    }

    @Test
    fun anEmailWhoseLookupFindsOneSchoolChoosesItEvenWhenOneRegionFails() {
        val host = SchoolServer.host(server)
        // There are two answers for the two look-ups: whichever request comes first gets the 500,
        // and the other gets the single-school list.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(
            MockResponse().setBody(
                """{"users":[{"user":{"id":5,"role":"student",
                   "school":{"id":12,"name":"Test School","url":"$host","oauth_integrations":["google"]}}}]}"""
            )
        )
        // The endpoint is replaced only after loginScreen has waited for the settings to load.
        val viewModel = loginScreen()
        // An endpoint whose two regional look-up hosts are both this server.
        viewModel.state = viewModel.state.copy(
            chosenEndpoint = EndpointEntity(id = 1, name = "Test", apiHost = host, duplicateSchoolRequestHost = host)
        )
        viewModel.onEmailChange("ann@school.test")
        viewModel.onEmailPasswordNextClick()

        awaitUntil { viewModel.state.chosenSchool != null }
        // Both look-ups reach this server with the e-mail as a query parameter; their order is not
        // checked.
        repeat(2) {
            val lookup = server.takeRequest(1, TimeUnit.SECONDS)!!
            assertEquals("/mobile/sessions/lookup", lookup.requestUrl!!.encodedPath)
            assertEquals("ann@school.test", lookup.requestUrl!!.queryParameter("email"))
        }
        assertEquals("Test School", viewModel.state.chosenSchool!!.name)
        // Set from the school's oauth_integrations, which lists google.
        assertTrue(viewModel.state.hasGoogleIntegration)
        assertEquals(host, prefs.getString("shareHost"))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndLeavesTheUserSignedOut() {
        // The failure comes as an HTTP 200 response with status 401 and the error text in its JSON
        // body.
        server.enqueue(MockResponse().setBody("""{"status":401,"error":"Invalid email or password"}"""))
        val viewModel = loginScreen().signIn("wrong")

        awaitUntil { events.any { it is ErrorMessage } }
        // single() also asserts that exactly one ErrorMessage was sent.
        assertEquals("Invalid email or password", events.filterIsInstance<ErrorMessage>().single().message)
        assertFalse(GoogleSignInClicked in events)
        assertFalse(prefs.getBoolean("user_logged_in", false))
        assertNull(prefs.getString("shareToken"))
        // loading must be back to false once the error has been handled.
        assertFalse(viewModel.state.loading)
    }

    @Test
    fun signingInWithoutAPasswordAsksForItAndSendsNothing() {
        val viewModel = loginScreen().signIn("")

        // Read right after the click without idling the looper, so the empty-password check has to
        // update state synchronously.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_password), viewModel.state.passwordErrorText)
        // takeRequest returns null when nothing arrives within 300 ms; that null shows no sign-in
        // request was sent.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
