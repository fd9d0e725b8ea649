/*
 * Tests what happens when the app comes back to the foreground, by launching a plain Activity
 * under Robolectric and listing the activities it starts. The helpers store a signed-in session
 * for user 5 and a background time set a given number of minutes in the past. The tests expect
 * these outcomes: more than two minutes away with quick lock on opens the biometric screen, while
 * one minute away opens nothing. A second user's own quick lock is asked for. More than twenty
 * minutes away without remember-me signs the user out to login. The new-features pages appear only
 * the first time.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class AppLifecycleTrackerTest {

    private val server = SchoolServer.start()

    @After
    fun stopServer() = server.shutdown()

    private val prefs =
        ((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent).contextProvider.get()

    /** A signed-in user of the school with user id 5 who left the app [minutesAway] minutes ago. */
    private fun signedInAndAwayFor(minutesAway: Long) {
        prefs.putString("shareHost", SchoolServer.host(server))
        prefs.putInt("user_id", 5)
        prefs.putString("shareToken", "tok-1")
        prefs.putBoolean("user_logged_in", true)
        // This writes straight to the underlying SharedPreferences with commit, which stores the
        // value at once, before any activity is launched. For example, minutesAway 3 gives the
        // current time minus 180000 ms.
        prefs.prefs.edit().putLong("key_move_to_bg_time", System.currentTimeMillis() - minutesAway * 60_000).commit()
    }

    /**
     * The key holds the mock server's host and user id 5, which matches the session set above.
     */
    private fun quickLockOn() = prefs.putBoolean("key_quick_lock_${SchoolServer.host(server)}_5", true)

    /**
     * setup moves the activity through create, start and resume, and that resume is the "coming
     * back" the tests check.
     */
    private fun comeBack(): ActivityController<Activity> = Robolectric.buildActivity(Activity::class.java).setup()

    /**
     * generateSequence stops at the first null, so this reads every queued start intent, and each
     * call uses them up.
     */
    private fun ActivityController<Activity>.opened(): List<Intent> =
        generateSequence { shadowOf(get()).nextStartedActivity }.toList()

    private fun List<Intent>.classes() = map { it.component?.className }

    @Test
    fun withQuickLockOnComingBackAfterMoreThanTwoMinutesAsksForTheBiometricCheck() {
        signedInAndAwayFor(3)
        quickLockOn()

        assertTrue(BioMetricAuthenticationActivity::class.java.name in comeBack().opened().classes())
        assertTrue(prefs.getBoolean("KEY_LAST_TRY", false))
    }

    @Test
    fun withQuickLockOnComingBackWithinTwoMinutesOpensNoLock() {
        signedInAndAwayFor(1)
        quickLockOn()

        assertFalse(BioMetricAuthenticationActivity::class.java.name in comeBack().opened().classes())
    }

    @Test
    fun afterAnotherUserSignsInTheirQuickLockIsAskedForOnComingBack() {
        signedInAndAwayFor(3)
        // Pausing and stopping the first activity sends the app to the background before the user
        // changes.
        comeBack().pause().stop()

        prefs.putInt("user_id", 6)
        prefs.putBoolean("key_quick_lock_${SchoolServer.host(server)}_6", true)
        // The background time is written again after the stop, so the next return counts as three
        // minutes away.
        prefs.prefs.edit().putLong("key_move_to_bg_time", System.currentTimeMillis() - 3 * 60_000).commit()

        assertTrue(BioMetricAuthenticationActivity::class.java.name in comeBack().opened().classes())
    }

    @Test
    fun withoutRememberMeComingBackAfterTwentyMinutesSignsOutToTheLoginScreen() {
        signedInAndAwayFor(21)
        prefs.putBoolean("remember_me", false)

        val screen = comeBack()
        // The sign-out does not happen at once, so the loop idles the main looper and looks for
        // the login intent for up to 10 seconds, 20 ms apart. If none appears, login!! fails the
        // test.
        val end = System.currentTimeMillis() + 10_000
        var login: Intent? = null
        while (login == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            login = screen.opened().firstOrNull { it.component?.className == LoginActivity::class.java.name }
            Thread.sleep(20)
        }
        assertEquals(R.string.log_out_remember_me, login!!.getIntExtra("KEY_ERROR_MESSAGE", 0))
        assertFalse(prefs.getBoolean("user_logged_in", false))
    }

    @Test
    fun theNewFeaturesPagesShowOnTheFirstComingBackOnly() {
        // No session is stored here. single fails if the onboarding screen opens zero times or
        // more than once.
        val first = comeBack()
        val shown = first.opened().single { it.component?.className == OnBoardingActivity::class.java.name }
        assertTrue(shown.getBooleanExtra("KEY_SHOW_STASHED_FEATURES", false))
        first.pause().stop()

        assertFalse(OnBoardingActivity::class.java.name in comeBack().opened().classes())
    }
}
