/*
 * Checks the sign-in screen end to end, with native graphics at a fixed screen size, against a
 * signed-out school whose mock answers the OAuth info route with browser sign-in off and the
 * e-mail lookup with one student user. chooseSchoolServer waits for the login view model's
 * settings, picks an endpoint on the mock host and waits until it is chosen. signIn then types the
 * e-mail, taps Next, waits for the school and password field, types the password and taps Sign in.
 * Started activities are drained into started, and mainScreenStartedBy and startedBy search that
 * list; assertMainScreenOpensFrom builds the main screen from the intent found and waits for Home.
 * Tests replace route answers before opening the screen to cover password, browser redirect,
 * Microsoft and Google sign-ins.
 */
package co.quarira.mobilemanagebac.login.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Parcel
import auth.EndpointEntity
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.home.ui.HomeFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.microsoft.identity.common.internal.providers.oauth2.AuthorizationActivity
import com.microsoft.identity.common.java.providers.microsoft.azureactivedirectory.AzureActiveDirectory
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginScreenTest {

    private val school = SignedInSchool(signedIn = false)
    private val host = SchoolServer.host(school.server)
    /**
     * The session answer the tests expect to sign in: the tests expect its share_auth_token stored
     * as shareToken, and its student role matches the bottom menu route asked for later.
     */
    private val signedIn = """{"status":302,"share_auth_token":"tok-1","api_role":"student","role_id":"7",
        "user":{"email":"ann@school.test","school":{"id":12,"name":"Test School"}}}"""

    /**
     * Default answers for every test; a test that needs another answer overwrites the key before
     * opening the screen.
     */
    init {
        school.answers["/oauth/authorize/info"] = """{"mobile_oauth_disabled":true}"""
        school.answers["/mobile/sessions/lookup"] =
            """{"users":[{"user":{"id":5,"role":"student","school":{"id":12,"name":"Test School","url":"$host"}}}]}"""
    }

    @After
    fun stop() = school.shutdown()

    /**
     * setup() takes the activity through create, start and resume, so the login fragment is shown.
     */
    private fun openSignIn(): ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).setup()

    private fun LoginActivity.shows(text: String) = text in Screen.texts(this)

    /** Picks the school server's region, as the region list does, once the saved one's settings are loaded. */
    private fun LoginActivity.chooseSchoolServer() {
        // The cast fails the test if the login fragment is not the one on screen.
        val viewModel = (Screen.shownFragment(this) as LoginFragment).viewModel
        // The endpoint is chosen only after the OAuth settings have loaded and loading has ended.
        school.awaitUntil { viewModel.state.oauthFlow != null && !viewModel.state.loading }
        viewModel.onEndpointSelected(EndpointEntity(id = 1, name = "Test", apiHost = host))
        // Waits until the chosen endpoint points at the mock host and loading has ended, so the
        // e-mail lookup that follows goes to the mock server.
        school.awaitUntil { viewModel.state.chosenEndpoint.apiHost == host && !viewModel.state.loading }
    }

    /** E-mail, Next (the school is looked up and chosen), password, Sign in. */
    private fun LoginActivity.signIn(password: String) {
        chooseSchoolServer()
        Screen.type(this, "Email", "ann@school.test")
        Screen.click(this, "Next")
        // The lookup's answer names the school, and the password field shows once that school is
        // chosen.
        school.awaitUntil { shows("Test School") && shows("Enter password") }
        Screen.type(this, "Enter password", password)
        Screen.click(this, "Sign in")
    }

    /**
     * Each intent can be taken from the shadow's queue of started activities only once, so every
     * intent taken is kept here for later lookups.
     */
    private val started = mutableListOf<Intent>()

    /** The main screen started so far, if any (the app's first start also shows its new features). */
    private fun mainScreenStartedBy(activity: Activity): Intent? = startedBy(activity, MainActivity::class.java.name)

    private fun startedBy(activity: Activity, screen: String): Intent? {
        // Takes started intents until the shadow has none left.
        started += generateSequence { shadowOf(activity).nextStartedActivity }
        // Gives null when no intent matches the screen, and also when more than one does.
        return started.singleOrNull { it.component?.className == screen }
    }

    /** The main screen, built from the intent the sign-in screen started, shows Home. */
    private fun assertMainScreenOpensFrom(started: Intent) {
        // Builds the main screen from the same intent the sign-in screen started, extras included.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        school.awaitUntil { Screen.shownFragment(main) is HomeFragment }
        assertFalse(main.isFinishing)
    }

    @Test
    fun theSignInScreenOpensDrawnWithTheChosenEndpointsLogoAndTheEmailForm() {
        val activity = openSignIn().get()

        school.awaitUntil { activity.shows("Next") }
        Screen.draw(activity)
        val texts = Screen.texts(activity)
        // Each expected text is checked on its own, and a failure lists every text shown.
        listOf("Welcome", "Choose endpoint", "Email", "Next").forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun signingInWithEmailSchoolAndPasswordEndsOnTheMainScreen() {
        school.answers["POST /sessions.json"] = signedIn
        val activity = openSignIn().get()

        activity.signIn("secret")

        school.awaitUntil { mainScreenStartedBy(activity) != null }
        // The e-mail typed in the form is the one sent to the lookup.
        assertEquals("ann@school.test", school.sent("GET", "/mobile/sessions/lookup").single().requestUrl!!.queryParameter("email"))
        // The typed password is sent in the body of the session POST.
        assertTrue(school.sent("POST", "/sessions.json").single().body.readUtf8().contains("\"password\":\"secret\""))
        // The share_auth_token from the session answer is stored as shareToken.
        assertEquals("tok-1", school.prefs.getString("shareToken"))
        assertMainScreenOpensFrom(mainScreenStartedBy(activity)!!)
    }

    @Test
    fun theFirstSignInWithNotificationsAllowedShowsTheSchoolsTabs() {
        school.answers["POST /sessions.json"] = signedIn
        // The bottom menu answer lists three tabs.
        school.answers["/api/mobile/student/bottom_menu"] = """{"items":[{"id":"home"},{"id":"notifications"},{"id":"me"}]}"""
        val activity = openSignIn().get()
        activity.signIn("secret")
        school.awaitUntil { mainScreenStartedBy(activity) != null }

        // The main screen asks about notifications while the school's tab list arrives.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainScreenStartedBy(activity)).setup().get()
        // The permission request is read only after the tab list has arrived.
        school.awaitUntil { main.viewModel.items.value.isNotEmpty() }
        val asked = shadowOf(main).lastRequestedPermission
        // Notifications are the only permission asked for.
        assertEquals(listOf(POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The shadow first grants the permission, then the result is handed to the activity as the
        // system would do after the dialog.
        shadowOf(school.app).grantPermissions(POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        Screen.draw(main)
        // The middle tab reads "Inbox" or, once the school's chat is found off, "Notifications".
        val tabs = Screen.texts(main.bottomNavigationView!!).distinct()
        assertTrue(tabs.toString(), tabs.size == 3 && tabs.first() == "Home" && tabs.last() == "Me")
    }

    @Test
    fun aRefusedPasswordShowsTheServersMessageAndStaysOnTheSignInScreen() {
        // The session POST is refused with a 401 and a message.
        school.answers["POST /sessions.json"] = """{"status":401,"error":"Invalid email or password"}"""
        val activity = openSignIn().get()

        activity.signIn("wrong")

        school.awaitUntil { activity.shows("Invalid email or password") }
        Screen.draw(activity)
        // Nothing was started, and neither the signed-in flag nor a token was stored.
        assertNull(mainScreenStartedBy(activity))
        assertFalse(school.prefs.getBoolean("user_logged_in", false))
        assertNull(school.prefs.getString("shareToken"))
    }

    @Test
    fun signInWithEmailTurnsTheBrowserSignInToTheEmailForm() {
        // Browser sign-in is on and has its own host, so the screen offers browser sign-in instead
        // of the e-mail form.
        school.answers["/oauth/authorize/info"] = """{"mobile_oauth_disabled":false,"sign_in_host":"$host"}"""
        val activity = openSignIn().get()
        activity.chooseSchoolServer()
        school.awaitUntil { activity.shows("Sign in with email") }
        // Next belongs to the e-mail form, which is not shown yet.
        assertFalse(activity.shows("Next"))

        Screen.click(activity, "Sign in with email")

        school.awaitUntil { activity.shows("Email") && activity.shows("Next") }
        Screen.draw(activity)
    }

    @Test
    fun theBrowsersRedirectComesBackToTheRunningSignInScreen() {
        school.answers["POST /oauth/token"] = """{"access_token":"at-1","refresh_token":"rt-1"}"""
        school.answers["POST /sessions.json"] = signedIn
        val controller = openSignIn()
        // The redirect carries the sign-in code and the school host in its query.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("co.quarira.mobilemanagebac://oauth?code=c-1&school_host=$host"))
            .addCategory(Intent.CATEGORY_BROWSABLE)

        // The browser's redirect reaches the sign-in screen already running, through the manifest.
        val target = controller.get().packageManager.resolveActivity(redirect, 0)!!.activityInfo
        assertEquals(LoginActivity::class.java.name, target.name)
        // The sign-in screen's single-task launch mode is what lets the redirect reach the running
        // instance through newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode)
        // Hands the redirect to the activity that is already running, as the system does for a
        // single-task activity.
        controller.newIntent(redirect)

        school.awaitUntil { mainScreenStartedBy(controller.get()) != null }
        // The code from the redirect is traded for tokens at the token route.
        assertTrue(school.sent("POST", "/oauth/token").single().body.readUtf8().contains("code=c-1"))
        // The session POST is signed with the access token from the token answer.
        assertEquals("Bearer at-1", school.sent("POST", "/sessions.json").single().getHeader("Authorization"))
        // On this path shareToken holds the access token, at-1, and not the share_auth_token,
        // tok-1, from the session answer.
        assertEquals("at-1", school.prefs.getString("shareToken"))
        assertMainScreenOpensFrom(mainScreenStartedBy(controller.get())!!)
    }

    @Test
    fun theMicrosoftButtonOfASchoolWithItsOwnAzureAppStartsMicrosoftsSignIn() {
        // The lookup gives the school its own Azure settings, which is what makes the screen offer
        // Microsoft sign-in.
        school.answers["/mobile/sessions/lookup"] = """{"users":[{"user":{"id":5,"role":"student","school":{"id":12,
            "name":"Test School","url":"$host","oauth_payload":{"azureactivedirectory":
            {"client_id":"5a3c9d2e-1b4f-4e8a-9c7d-2f6b8e0a1c3d","tenant":"8e2b4c6d-0a1f-4b3c-9d5e-7f1a2b3c4d5e"}}}}}]}"""
        // MSAL compares its redirect with the hash of each of the app's signers, which the release key's
        // matches; no test key's hash is a known one, so here the app has an empty list of signers.
        val signing = SigningInfo().also { shadowOf(it).setSignatures(emptyArray()) }
        // The empty signing info is set on the package info the shadow package manager hands out
        // for the app.
        shadowOf(school.app.packageManager).getInternalMutablePackageInfo(school.app.packageName).signingInfo = signing
        // Microsoft's cloud discovery, answered here so that nothing leaves the machine.
        AzureActiveDirectory.initializeCloudMetadata("login.microsoftonline.com", mapOf("tenant_discovery_endpoint" to "",
            "metadata" to """[{"preferred_network":"login.microsoftonline.com","aliases":["login.microsoftonline.com"]}]"""))
        val activity = openSignIn().get()
        activity.chooseSchoolServer()
        Screen.type(activity, "Email", "ann@school.test")
        Screen.click(activity, "Next")
        school.awaitUntil { activity.shows("Sign in with Microsoft") }

        Screen.click(activity, "Sign in with Microsoft")

        // MSAL checks the manifest for its redirect's BrowserTabActivity before it starts its sign-in screen.
        val signIn = { started.singleOrNull { it.component?.className == AuthorizationActivity::class.java.name } }
        // Drains started intents on each turn, and stops either at Microsoft's sign-in screen or
        // at any text on screen containing "Exception", so an error shown by the library ends the
        // wait early.
        school.awaitUntil {
            started += generateSequence { shadowOf(activity).nextStartedActivity }
            signIn() != null || Screen.texts(activity).any { "Exception" in it }
        }
        Screen.draw(activity)
        // On failure the message lists the started components and the screen's texts.
        assertNotNull("${started.map { it.component }} ${Screen.texts(activity)}", signIn())
        // No text on screen may report a missing intent filter.
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).any { "Intent filter for" in it })
    }

    @Test
    fun aSchoolsOwnGoogleSignInSendsTheAccountsIdTokenAndEndsOnTheMainScreen() {
        // The lookup lists Google as one of the school's sign-in methods, which makes the screen
        // offer Google sign-in.
        school.answers["/mobile/sessions/lookup"] = """{"users":[{"user":{"id":5,"role":"student","school":{"id":12,
            "name":"Test School","url":"$host","oauth_integrations":["google"]}}}]}"""
        school.answers["POST /sessions.json"] = signedIn
        val activity = openSignIn().get()
        activity.chooseSchoolServer()
        Screen.type(activity, "Email", "ann@school.test")
        Screen.click(activity, "Next")
        school.awaitUntil { activity.shows("Sign in with Google") }

        Screen.click(activity, "Sign in with Google")

        // startedBy also drains the shadow into started, so the hub's intent is kept for the line
        // below.
        school.awaitUntil { startedBy(activity, SignInHubActivity::class.java.name) != null }
        val hub = startedBy(activity, SignInHubActivity::class.java.name)!!
        // Google gives an id token only when asked for one, for the school server's web client.
        val options = hub.getBundleExtra("config")!!.getParcelable<SignInConfiguration>("config")!!.zba()
        // The options must ask for an id token for the web client id from the app's resources.
        assertTrue(options.isIdTokenRequested)
        assertEquals(activity.getString(R.string.default_web_client_id), options.serverClientId)
        // The hub hands back the picked account as Google Play services parcels it.
        val parcel = Parcel.obtain()
        // The header is opened before the fields and closed after them, so the fields are read
        // back as one object.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 3, "id-tok-1", false)
        SafeParcelWriter.writeString(parcel, 4, "ann@school.test", false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds the parcel, so CREATOR reads from the object's header and not from the end of
        // the written data.
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        // Delivers the account to the sign-in screen as the hub's result, as if the hub had
        // returned.
        shadowOf(activity).receiveResult(hub, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        school.awaitUntil { mainScreenStartedBy(activity) != null }
        val body = school.sent("POST", "/sessions.json").single().body.readUtf8()
        // The session POST names Google as the sign-in type and carries the account's id token as
        // auth_token.
        assertTrue(body, body.contains("\"auth_type\":\"google\"") && body.contains("\"auth_token\":\"id-tok-1\""))
        assertMainScreenOpensFrom(mainScreenStartedBy(activity)!!)
    }
}
