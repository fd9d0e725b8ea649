package co.quarira.mobilemanagebac.rentenix.domain

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.baseactivity.BaseActivity
import app.bridge2.AppAction
import app.bridge2.RentenixState
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.RNModules.ReleaseType
import co.quarira.rentenix.RentenixAdapter
import co.quarira.rentenix.RentenixSession
import kotlinx.coroutines.flow.StateFlow
import java.net.URL
import java.util.Locale

/**
 * Drives the one web session the app shares between its web screens: startup and login in the
 * web view, visits, the JavaScript bridge and the dialogs it asks for. It also receives the
 * session's page callbacks.
 */
interface RentenixManager : RentenixAdapter {

    val agentString: String
    val baseURL: URL?
    val baseURLString: String?
    val currentLocation: String
    var jsInitPage: String
    val mainActivity: BaseActivity?
    val nativeBaseURLString: String
    val needsInitialising: Boolean
    val retainFullScreenPathRegEx: String?
    val sessionReady: Boolean
    var startupURL: URL?
    val topFragment: BaseFragment?
    val isBusy: StateFlow<Boolean>
    val isFullScreenModeActive: Boolean
    val isStartupFinished: Boolean
    var state: RentenixState
    val rentenixSession: RentenixSession

    fun clearStartupURL()
    /**
     * completed is optional; pass null when nothing waits on the action.
     */
    fun execAppAction(action: AppAction, actionData: HashMap<String, Any>, completed: (() -> Unit)?)
    fun executeActionWithData(data: HashMap<String, Any>, completed: (() -> Unit)?)
    fun getURLWithSessionParams(_path: String?): URL?
    fun hideAuxiliaryPage(completed: () -> Unit)
    fun initialize()
    fun invalidateSession()
    fun loadInitPage()
    fun logout(completed: (Boolean) -> Unit)
    fun registerMainActivity(activity: BaseActivity)
    fun registerTLWebViewJavascript(webView: WebView, completed: (additionJSAdded: Boolean) -> Unit)
    fun reset()
    fun servicePath(servicePath: ServicePath): String
    fun setStartupURLFrom(url: String?)
    fun setStartupURLFromIntent(intent: Intent?)
    fun shouldVerifySession(): Boolean
    fun showDialog(
        title: String?,
        message: String,
        okButton: String,
        cancelButton: String,
        completed: ((Boolean) -> Unit)?
    )
    fun showError(message: String, completed: (() -> Unit)? = null)
    fun showOkDialog(title: String?, message: String, okButton: String, completed: (() -> Unit)?)
    /**
     * completed gets success and, on failure, the exception if there is one.
     */
    fun switchChild(childId: Int, completed: (Boolean, Exception?) -> Unit)
    /**
     * Same callback shape as switchChild.
     */
    fun switchDemoUser(userId: Int, completed: (Boolean, Exception?) -> Unit)
    fun unregisterMainActivity(activity: BaseActivity?)
    fun verifySession(completed: (verfied: Boolean) -> Unit)
    fun visitLocationWith(location: String, options: Map<String, String>)
    fun willFullscreenModeChangeWith(fragment: Fragment?): Boolean

    /**
     * A screen or view that takes the bridge's actions and notifications for the page it shows.
     */
    interface MsgBridgeDelegate {
        fun executeActionWithData(data: HashMap<String, Any>, onComplete: (() -> Unit)?)
        fun notificationWithData(data: HashMap<String, Any>, onComplete: (() -> Unit)?)
        fun onVisitCompleted()
        fun onActivityPaused(mainActivity: BaseActivity)
        fun onActivityResume(mainActivity: BaseActivity)
        fun resignFocus()
        fun localeChanged(locale: Locale)
    }

    companion object {

        /** The user agent the web view and the app's own page requests send, with the app version. */
        fun AGENT_STRING(context: Context): String {
            // A missing package or version name leaves the agent ending in a bare slash.
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return "managebac-mobile-android/${versionName ?: ""}"
        }

        /** Emulator builds are Simulator, builds installed from the store Production, others Beta. */
        fun RELEASETYPE(context: Context): ReleaseType {
            // Any one of these build markers counts as an emulator.
            val isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.contains("emulator") ||
                Build.PRODUCT.contains("sdk")
            // getInstallerPackageName is deprecated on newer API levels. It throws
            // IllegalArgumentException for an unknown package, which here reads as no installer
            // and so gives Beta.
            @Suppress("DEPRECATION")
            val installer = try {
                context.packageManager.getInstallerPackageName(context.packageName)
            } catch (e: IllegalArgumentException) {
                null
            }
            // The emulator check wins, so an emulator with a store install is still Simulator.
            return when {
                isEmulator -> ReleaseType.Simulator
                // The Play Store's installer package; sideloaded or other-store installs fall
                // through to Beta.
                installer == "com.android.vending" -> ReleaseType.Production
                else -> ReleaseType.Beta
            }
        }

        /**
         * Evaluated in the page to read the visit state: "completed" when no visit runs and the
         * page has loaded, else the running visit's state or "unknown". The leading
         * Rails.toString() throws on a page without Rails, so such a page yields an error.
         */
        val rentenixSanityScript: String = """
            Rails.toString();
            var _state = "unknown";
            if (Rentenix.controller.currentVisit) {
                _state = Rentenix.controller.currentVisit.state;
            } else {
                if (Rentenix.controller.history.pageIsLoaded()) {
                    _state = "completed";
                }
            }
            _state; 
        """.trimIndent()
    }
}
