/*
 * Tests how MainActivity starts when no one is signed in. The first launch finishes itself and
 * starts MainActivity again with KEY_RECREATE_ACTIVITY set. Launching from that intent then starts
 * only LoginActivity. relaunchWithMessage takes the same path and passes its string resource on to
 * login as KEY_ERROR_MESSAGE.
 */
package co.quarira.mobilemanagebac

import android.app.Activity
import android.content.Intent
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AppStartTest {

    /**
     * Reads start intents until none are left. Robolectric hands each one out only once.
     */
    private fun startedBy(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun aSignedOutStartReopensTheMainScreenAndThenAsksToSignIn() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(first.isFinishing)
        val reopen = startedBy(first).firstOrNull { it.component?.className == MainActivity::class.java.name }
        assertNotNull(reopen)
        assertTrue(reopen!!.getBooleanExtra("KEY_RECREATE_ACTIVITY", false))

        val second = Robolectric.buildActivity(MainActivity::class.java, reopen).setup().get()
        // The list must equal exactly one entry, so login is the only activity the second launch
        // starts.
        assertEquals(listOf(LoginActivity::class.java.name), startedBy(second).map { it.component?.className })
    }

    @Test
    fun aRelaunchWithAMessageHandsItOnToTheSignInScreen() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This clears the intents from the first launch, so the single() below sees only the
        // relaunch.
        startedBy(first)

        first.relaunchWithMessage(R.string.log_out_remember_me)
        val reopen = startedBy(first).single { it.component?.className == MainActivity::class.java.name }
        val second = Robolectric.buildActivity(MainActivity::class.java, reopen).setup().get()

        val login = startedBy(second).single()
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(R.string.log_out_remember_me, login.getIntExtra("KEY_ERROR_MESSAGE", 0))
    }
}
