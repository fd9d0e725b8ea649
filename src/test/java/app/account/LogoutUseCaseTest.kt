/*
 * Runs Robolectric tests of the logout use case against a mock school server. Each test fills the
 * app's preferences with a signed-in session pointed at the server, builds the API client, and
 * calls the use case. It then waits for the logout request and idles the main looper. The first
 * test checks that GET /logout was sent and every session key was cleared. The second test has two
 * users sign out one after the other and checks that the quick-lock flag of the last user is gone.
 */
package app.account

import android.os.Looper
import app.injection.AppComponent
import auth.AuthApi
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class LogoutUseCaseTest {

    private val server = SchoolServer.start()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun signingOutTellsTheSchoolAndForgetsTheSession() {
        // The queued answer lets the logout call complete. Without it the request would get no
        // response.
        server.enqueue(MockResponse().setBody("{}"))
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val prefs = component.contextProvider.get()
        prefs.putString("shareHost", SchoolServer.host(server))
        prefs.putBoolean("user_logged_in", true)
        prefs.putString("shareToken", "tok-1")
        prefs.putString("shareAccount", "ann@school.test")
        prefs.putInt("user_id", 5)
        component.rolesManagerProvider.get().preferences.putString("USER_ROLE", "student")
        // A signed-in app has already built its API client for the school.
        component.apiServiceFactoryProvider.get().createService(AuthApi::class.java)

        component.logoutUseCaseProvider.get()("Account screen")

        // takeRequest returns null after 10 seconds with no request, and the !! then fails the
        // test.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("GET /logout", "${request.method} ${request.path}")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("user_logged_in", false))
        assertNull(prefs.getString("shareToken"))
        assertNull(prefs.getString("shareHost"))
        assertNull(prefs.getString("shareAccount"))
        // Getting the default -1 back shows the key was removed, not just changed.
        assertEquals(-1, prefs.getInt("user_id", -1))
        assertNull(component.rolesManagerProvider.get().preferences.getString("USER_ROLE"))
    }

    @Test
    fun eachUserSigningOutInTurnTakesTheirQuickLockAlong() {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val prefs = component.contextProvider.get()
        val host = SchoolServer.host(server)
        prefs.putString("shareHost", host)
        // The quick-lock key is built from the host and the user id, and it is set here only for
        // user 5.
        prefs.putBoolean("key_quick_lock_${host}_5", true)
        // Two users of the school sign in and out in turn without the app restarting.
        for (userId in listOf(4, 5)) {
            server.enqueue(MockResponse().setBody("{}"))
            // shareHost is set again on every turn, because the previous logout clears it, as the
            // first test shows.
            prefs.putString("shareHost", host)
            prefs.putBoolean("user_logged_in", true)
            prefs.putString("shareToken", "tok-$userId")
            prefs.putInt("user_id", userId)
            component.apiServiceFactoryProvider.get().createService(AuthApi::class.java)

            component.logoutUseCaseProvider.get()("Account screen")

            // The result is not used. The call only waits until the logout request has arrived
            // before the looper is idled.
            server.takeRequest(10, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertFalse(prefs.getBoolean("key_quick_lock_${host}_5", false))
    }
}
