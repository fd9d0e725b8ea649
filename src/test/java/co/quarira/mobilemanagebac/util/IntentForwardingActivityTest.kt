/*
 * Checks that a browsable VIEW link to the signed-in school's host resolves through the app
 * manifest to IntentForwardingActivity. Started with it, that activity finishes at once and starts
 * the main screen with the link in the INTENT_KEY_URL extra.
 */
package co.quarira.mobilemanagebac.util

import android.content.Intent
import android.net.Uri
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IntentForwardingActivityTest {

    private val school = SignedInSchool()

    @After
    fun stop() = school.shutdown()

    @Test
    fun aLinkToTheSchoolIsHandedToTheMainScreen() {
        val link = "https://${SchoolServer.host(school.server)}/student/classes/3"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

        // The link is resolved through the manifest, as a browser or another app hands it on.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(IntentForwardingActivity::class.java.name, target.name)
        // The intent is made explicit with the resolved component, and it keeps its action, data
        // and category.
        val forwarding = Robolectric.buildActivity(IntentForwardingActivity::class.java, view.setClassName(target.packageName, target.name)).setup().get()
        assertTrue(forwarding.isFinishing)
        // The sequence drains every started intent until the first null; single requires exactly
        // one of them to target MainActivity, whatever else was started.
        val forwarded = generateSequence { shadowOf(forwarding).nextStartedActivity }.single { it.component?.className == MainActivity::class.java.name }
        assertEquals(link, forwarded.getStringExtra("INTENT_KEY_URL"))
    }
}
