/*
 * Drives the account screen of the whole app under Robolectric against a fake school server, whose
 * answers map sets the JSON each endpoint returns. Each test sets its answers before building
 * MainActivity, since the screen asks for its menu and settings as it opens. It then navigates or
 * taps its way to AccountFragment, waits on a visible condition, and reads texts, clicks rows or
 * checks the intents the shadow activity recorded. The fixed screen qualifiers and native graphics
 * let Screen.draw lay out and draw the real views, so text and click lookups see what a user
 * would.
 */
package co.quarira.mobilemanagebac.account

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import android.app.NotificationManager
import android.hardware.biometrics.BiometricManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.zalleto.ui.ZalleToFragment
import com.google.gson.internal.QuickLockKeyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountScreenTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own signed-in school
     * and answers set in one test never reach another.
     */
    private val school = SignedInSchool()

    /**
     * Shuts the school down after every test so no server outlives its test.
     */
    @After
    fun stop() = school.shutdown()

    @Test
    fun theAccountTabDrawsItsRowsWithTheirIcons() {
        // setup() takes the activity through create, start and resume, so its navigation
        // controller exists before navigate is called.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        // The fragment is polled for rather than assumed to be shown the moment navigate returns.
        school.awaitUntil { Screen.shownFragment(activity) is AccountFragment }

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        // This test sets no menu answer and still expects these four rows; each message carries
        // the whole text list so a failure shows what was on screen.
        listOf("Accounts portal", "Settings", "Help & support", "About").forEach { assertTrue("$it in $texts", it in texts) }
        // Only the prefix is checked because the version number after it is not fixed by the test.
        assertTrue(texts.toString(), texts.any { it.startsWith("Version ") })
    }

    @Test
    fun theSchoolsMenuShowsItsRowsAndTheirTapsOpenThem() {
        // Keys take the form "METHOD path"; the portal row has a null url and the help row a real
        // one, and the taps below show how each case opens.
        school.answers["GET /api/mobile/account/menu"] = """{"items": [
            {"id": "account_portal", "title": "Accounts portal", "url": null},
            {"id": "zendesk_help_n_support", "title": "Help & support", "url": "https://help.example.com/hc"}
        ]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        // Waiting for "Settings" to disappear means the school's menu has replaced the rows the
        // first test sees without a menu answer.
        school.awaitUntil { Screen.shownFragment(activity) is AccountFragment && "Settings" !in Screen.texts(activity) }

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        listOf("Accounts portal", "Help & support").forEach { assertTrue("$it in $texts", it in texts) }
        // Rows the school's menu leaves out stay hidden: neither the support request text nor the
        // notification preferences frame shows.
        assertFalse(texts.toString(), "Submit support request" in texts)
        assertFalse(activity.findViewById<View>(R.id.flNotificationPreferences).isShown)

        // Clears activities started earlier, so nextStartedActivity below returns only what the
        // tap starts.
        shadowOf(activity).clearNextStartedActivities()
        Screen.click(activity, "Help & support")
        val opened = shadowOf(activity).nextStartedActivity
        // A row with a url opens it as an ACTION_VIEW intent carrying exactly that url.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example.com/hc", opened.dataString)

        // The portal row, whose url is null, opens ZalleToFragment inside the app instead of
        // starting an activity.
        Screen.click(activity, "Accounts portal")
        school.awaitUntil { Screen.shownFragment(activity) is ZalleToFragment }
    }

    @Test
    fun theMeTabsNotificationPreferencesRowOpensItsEntrysPage() {
        // A bottom menu answer with a "me" item gives the bottom navigation a Me tab.
        school.answers["/api/mobile/student/bottom_menu"] = """{"items":[{"id":"home"},{"id":"me"}]}"""
        school.answers["GET /api/mobile/account/menu"] = """{"items": [
            {"id": "notification_preferences", "title": "Notification preferences", "url": "https://prefs.example.com/notifications"}
        ]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab appears only after the bottom menu has loaded, so clicking earlier would find
        // nothing.
        school.awaitUntil { "Me" in Screen.texts(activity.bottomNavigationView!!) }
        Screen.click(activity.bottomNavigationView!!, "Me")
        // Waits until the row has a click listener, because a tap before then would start nothing.
        school.awaitUntil { activity.findViewById<View>(R.id.clNotificationPreferences)?.hasOnClickListeners() == true }

        Screen.draw(activity)
        shadowOf(activity).clearNextStartedActivities()
        Screen.click(activity, "Notification preferences")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://prefs.example.com/notifications", opened.dataString)
    }

    @Test
    fun theSpinnerGoesOnceTheSettingsLoadAndThePushSwitchShowsTheSchoolsSetting() {
        // The menu lists notification preferences and the settings answer turns mobile pushes on,
        // which should show as a checked push switch.
        school.answers["GET /api/mobile/account/menu"] = """{"items": [{"id": "notification_preferences", "title": "Notification preferences", "url": null}]}"""
        school.answers["GET /api/mobile/account/notification_settings"] = """{"notification_preferences": {"mobile_pushes": true}}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        val view = { (Screen.shownFragment(activity) as? AccountFragment)?.view }
        // The fragment's view is read again on every poll because it may not exist yet, and a
        // missing progress bar gives null, which is not false, so waiting continues.
        school.awaitUntil {
            view()?.findViewById<View>(R.id.progressBar)?.isShown == false &&
                view()!!.findViewById<SwitchCompat>(R.id.scUsagePermissions).isChecked
        }

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        listOf("Notification preferences", "Push notifications").forEach { assertTrue("$it in $texts", it in texts) }
        // Asserts that this text is not among the screen's texts in this state.
        assertFalse(texts.toString(), "0 of 1 completed" in texts)
    }

    @Test
    fun withNotificationsBlockedATapOnThePushSwitchOpensTheAppsSettingsOnce() {
        school.answers["GET /api/mobile/account/notification_settings"] = """{"notification_preferences": {"mobile_pushes": true}}"""
        // Notifications are blocked at system level before the activity is built, so the screen
        // sees them blocked from its first check.
        shadowOf(school.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        val switch = { (Screen.shownFragment(activity) as? AccountFragment)?.view?.findViewById<SwitchCompat>(R.id.scUsagePermissions) }
        school.awaitUntil { switch()?.isChecked == true }

        shadowOf(activity).clearNextStartedActivities()
        // A real down and up pair at the same point, 50 ms apart, goes through the switch's touch
        // handling as a user's tap would, where performClick would skip it.
        switch()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch()!!.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The first started activity is the app details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // A second read returning null proves the settings page was started only once.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The switch still shows the school's setting because the tap went to settings instead of
        // toggling it.
        assertTrue(switch()!!.isChecked)
    }

    @Test
    fun turningTheQuickLockSwitchOffTurnsQuickLockOff() {
        // The shadow biometric manager reports that strong biometrics can authenticate.
        Shadow.extract<ShadowBiometricManager>(school.app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // A fresh process, which has not cached another school's quick lock key yet.
        QuickLockKeyHolder.key = null
        // The preference key combines the fake server's host with a fixed suffix.
        val key = "key_quick_lock_${SchoolServer.host(school.server)}_31"
        // Stored as true before the activity starts, so the switch opens checked.
        school.prefs.putBoolean(key, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        val switch = { (Screen.shownFragment(activity) as? AccountFragment)?.view?.findViewById<SwitchCompat>(R.id.swQuickLock) }
        school.awaitUntil { switch()?.isChecked == true }

        // One click must both uncheck the switch and write false under the same key.
        switch()!!.performClick()
        assertFalse(switch()!!.isChecked)
        // Reading with a default of true means a removed key would fail the check just as a stored
        // true would.
        assertFalse(school.prefs.getBoolean(key, true))
    }

    @Test
    fun thePortalListsTheSchoolsApplicationsAndATapOpensOne() {
        school.answers["GET /api/mobile/account/menu"] = """{"items": [{"id": "account_portal", "title": "Accounts portal", "url": null}]}"""
        // Two applications come from the portal services endpoint; the jump_url of each is what a
        // tap on its name opens.
        school.answers["GET /api/mobile/portal/services"] = """{"applications": [
            {"name": "AssessPrep", "description": "Online exams", "jump_url": "https://assessprep.example.com/go"},
            {"name": "OpenApply", "description": "Admissions", "jump_url": "https://openapply.example.com/go"}
        ]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        // Waits for the portal row's click listener before tapping it.
        school.awaitUntil { activity.findViewById<View>(R.id.zalleTo)?.hasOnClickListeners() == true }
        Screen.click(activity, "Accounts portal")
        // The second application's description showing means the whole list has loaded.
        school.awaitUntil { "Admissions" in Screen.texts(activity) }

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        listOf("AssessPrep", "Online exams", "OpenApply").forEach { assertTrue("$it in $texts", it in texts) }
        shadowOf(activity).clearNextStartedActivities()
        Screen.click(activity, "OpenApply")
        // Tapping an application's name starts an intent carrying that application's jump_url.
        assertEquals("https://openapply.example.com/go", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun thePortalWithNoApplicationsSaysSo() {
        school.answers["GET /api/mobile/account/menu"] = """{"items": [{"id": "account_portal", "title": "Accounts portal", "url": null}]}"""
        // An empty applications array should give the empty state instead of a list.
        school.answers["GET /api/mobile/portal/services"] = """{"applications": []}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        school.awaitUntil { activity.findViewById<View>(R.id.zalleTo)?.hasOnClickListeners() == true }
        Screen.click(activity, "Accounts portal")
        // The empty state shows both this heading and the detail line asserted below.
        school.awaitUntil { "No data available" in Screen.texts(activity) }

        Screen.draw(activity)
        assertTrue(Screen.texts(activity).toString(), "There are no applications yet." in Screen.texts(activity))
    }

    @Test
    fun helpAndSupportOpensItsLinkInABrowserRatherThanTheAppItself() {
        school.answers["/api/mobile/student/bottom_menu"] = """{"items":[{"id":"home"},{"id":"me"}]}"""
        school.answers["GET /api/mobile/account/menu"] = """{"items": [
            {"id": "zendesk_help_n_support", "title": "Help & support", "url": "https://help.example.com/hc"}
        ]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A browser takes every https link, the bare one the app resolves to find it too, as does
        // the app's own link filter, which the package manager lists first.
        val browser = ComponentName("com.example.browser", "com.example.browser.BrowserActivity")
        // The browser is registered after the activity is built but before the tap, so it is known
        // when the link is resolved.
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
        })
        school.awaitUntil { "Me" in Screen.texts(activity.bottomNavigationView!!) }
        Screen.click(activity.bottomNavigationView!!, "Me")
        school.awaitUntil { Screen.shownFragment(activity) is AccountFragment && "Settings" !in Screen.texts(activity) }

        Screen.draw(activity)
        shadowOf(activity).clearNextStartedActivities()
        Screen.click(activity, "Help & support")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://help.example.com/hc", opened.dataString)
        // The started intent names the browser's package, so the link goes to the browser even
        // though the app's own filter is listed first.
        assertEquals("com.example.browser", opened.`package`)
    }
}
