/*
 * Runs one WebView session that loads a web app, signs in with stored credentials, and turns its
 * navigation and bridge messages into native screens. Startup is a state machine. initialize bumps
 * a startup id and sets PrepareStartup, then nextManagerState loads the startup page, logs in by
 * script, loads the init page and finally marks the manager Initialized. Each step is advanced
 * from onPageFinished. Every state change publishes a busy flag through a StateFlow. JavaScript
 * bridge objects hand messages to postMessage on the main thread, which routes them to the top
 * fragment or to native actions; registerMainActivity builds and attaches the session, and reset
 * and logout take it down.
 */
package co.quarira.mobilemanagebac.rentenix.data

import app.baseactivity.BaseActivity
import app.analytics.AmplitudeLogger
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import bridge.BridgeEventMapper
import bridge.BridgeMessage
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.domain.ServicePath
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.domain.assignStartupURL
import co.quarira.mobilemanagebac.rentenix.domain.visitStartupURL
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.util.AuthData
import co.quarira.mobilemanagebac.rentenix.util.JSScriptEngine
import co.quarira.mobilemanagebac.rentenix.util.LoginData
import co.quarira.mobilemanagebac.rentenix.util.TLScriptEngine
import co.quarira.rentenix.RentenixSession
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.network.NativeComponentsRepository
import dialogs.showConfirmDialog
import dialogs.showMessageDialog
import auth.EndpointConfig
import extension.toUrlOrNull
import app.ui.base.BaseFragment
import json.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.galrinix.GalriNixUtils.canHandleUrl
import app.galrinix.GalriNixUtils.openUrl
import app.config.LocaleHelper
import app.bridge2.AppAction
import app.bridge2.RentenixDelegate as TurbolinksDelegate
import app.bridge2.RentenixState as TurbolinksState
import org.json.JSONObject
import secure.prefs.SecurePrefs
import app.ui2.NativeUrlRouter
import app.ui2.UserRoleResolver
import timber.log.Timber
import uri.UriBuilder
import util.UrlQuery
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import java.util.HashMap

/**
 * Holds the session, script engine, credentials and startup state shared by every caller. The
 * application scope is used here only to emit the busy flag. Constructing an instance immediately
 * builds a fresh session through the init block, so the session exists before any activity
 * registers.
 */
class RentenixManagerProvider(
    val context: Context,
    private val mbSharedPreferences: SecurePrefs,
    private val activityRouter: NativeUrlRouter,
    private val analyticTrackingManager: AmplitudeLogger,
    private val rolesManager: UserRoleResolver,
    private val applicationScope: CoroutineScope
) : RentenixManager, TurbolinksDelegate {

    lateinit var endpointManager: EndpointConfig

    /**
     * Must be assigned before a login or a session verification succeeds, since both call
     * updateNativeComponents on it; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeComponentsRepository: NativeComponentsRepository

    /**
     * Computed once from the context at construction; initialize applies the same value to the
     * WebView settings.
     */
    override val agentString = RentenixManager.AGENT_STRING(context)


    /**
     * Decides whether a navigation to `to` may go ahead while the top fragment is in full-screen
     * mode, and gives executeBlock a full-screen flag and the route to use. Before Initialized it
     * always proceeds with false and a fresh route. Example: the document is at /a in full screen,
     * the target is /b, and there is no retain regex, so a dialog appears. Confirming clears
     * history, runs the block with false and a route for /b, then disables full screen. Cancelling
     * never runs the block.
     */
    @Throws(MalformedURLException::class)
    private fun navigateWithoutFullScreenMode(
        to: URL,
        executeBlock: (Boolean, RentenixRoute) -> Unit
    ) {
        // A local copy so the whole check reads a single snapshot of the state.
        val state = state
        if (state == TurbolinksState.Initialized) {
            // currentLocation must be an absolute URL here; otherwise the constructor throws the
            // MalformedURLException that the method declares.
            val docURL = URL(currentLocation)
            val path = to.path
            // A missing regex or a missing RentenixFragment yields false, so any change of path
            // then asks for confirmation.
            val retainFullScreenMode =
                retainFullScreenPathRegEx?.toRegex(RegexOption.IGNORE_CASE)?.containsMatchIn(path)
                    ?: false
            val fragment = topFragment as? RentenixFragment
            val route = fragment?.getCurrentRoute()
            if (isFullScreenModeActive && docURL.path != path && !retainFullScreenMode) {
                val message = context.getString(R.string.full_screen_confirm_leave)
                val okCaption = context.getString(R.string.fullscreen_continue)
                val cancelCaption = context.getString(R.string.cancel)
                showDialog(null, message, okCaption, cancelCaption) { confirmed ->
                    if (confirmed) {
                        rentenixSession.clearHistory()
                        executeBlock(false, RentenixRoute(to))
                        (topFragment as? RentenixFragment)?.disableFullScreen()
                    }
                }
                // No callback here. Route will be handled with completion of the dialog.
            } else {
                // When the top fragment has a current route, that route is passed on instead of
                // one built from `to`.
                executeBlock(isFullScreenModeActive, route ?: RentenixRoute(to))
            }
        } else {
            executeBlock(false, RentenixRoute(to))
        }
    }

    /**
     * Wipes the WebView cache, all web storage and all cookies, then reports on the main thread.
     * onCookiesDeleted is sampled before removal, so if no cookies existed the result is true even
     * when the removal callback reports false.
     */
    private fun clearCached(completed: (Boolean) -> Unit) {
        rentenixSession.webView.clearCache(true)
        WebStorage.getInstance().deleteAllData()
        val cm = CookieManager.getInstance()
        val onCookiesDeleted = !cm.hasCookies()
        cm.removeAllCookies {
            Log.d(TAG, "Cookie removed: $it")
            // Completion is posted to the main thread so that callers can touch the UI directly.
            BaseActivity.postToMainThread { completed(it == true || onCookiesDeleted) }
        }
    }

    /**
     * Asks the user to retry after a failed session check. Either answer first marks the session
     * invalid. Retry posts a new verifySession with the same callback, which works because
     * verifySession accepts SessionInvalid. Sign out reports false.
     */
    internal fun confirmRetryVerifySession(completed: (Boolean) -> Unit) {
        val message = context.getString(R.string.auth_session_invalid)
        val okCaption = context.getString(R.string.retry)
        val cancelCaption = context.getString(R.string.signOut)
        showDialog(null, message, okCaption, cancelCaption) { retry ->
            invalidateSession()
            if (retry) {
                BaseActivity.postToMainThread { verifySession(completed) }
            } else {
                completed(false)
            }
        }
    }

    /**
     * With no startup URL left, visitCompleted no longer triggers visitStartupURL.
     */
    override fun clearStartupURL() {
        startupURL = null
    }

    /**
     * Only OpenDocument is acted on. It needs a string token and a registered activity, and it
     * then opens the document through the router with an optional callback and CSRF token. Other
     * actions are ignored. This method does not call completed.
     */
    override fun execAppAction(
        action: AppAction,
        actionData: HashMap<String, Any>,
        completed: (() -> Unit)?
    ) {
        when (action) {
            AppAction.OpenDocument -> {
                val token = actionData["token"] as? String
                if (token != null && mainActivity != null) {
                    val activity = mainActivity!!
                    val callback = actionData["callback"] as? String
                    val csrfToken = actionData["csrfToken"] as? String
                    activityRouter.openInstantPdf(activity, token, callback, csrfToken)
                }
            }
            else -> {
            }
        }

    }

    /**
     * Reads the action name under "action" and its payload under "data"; a missing name becomes
     * "-", which matches no AppAction. Names are trimmed and compared case-sensitively with the
     * enum names, so " OpenDocument " matches. An unknown action goes as-is to a top
     * RentenixFragment, and completed runs only when such a fragment exists.
     */
    override fun executeActionWithData(data: HashMap<String, Any>, completed: (() -> Unit)?) {

        val action = (data["action"] as? String) ?: "-"
        val actionData = (data["data"] as? HashMap<String, Any>) ?: HashMap()
        val appAction =
            AppAction.values().find { it.name == action.trim() }
        if (appAction != null) {
            execAppAction(appAction, actionData, completed)
        } else {
            (topFragment as? RentenixFragment)?.let {
                it.dispatchAction(data)
                completed?.invoke()
            }
        }
    }

    /**
     * Every assignment republishes the busy flag. Every state except Initialized counts as busy,
     * so observers see not-busy only once startup or verification reaches Initialized.
     */
    override var state: TurbolinksState = TurbolinksState.Init
        set(value) {
            field = value
            setBusy(field != TurbolinksState.Initialized)
        }

    /**
     * The emission runs in a coroutine on the application scope, so observers may receive it after
     * the setter has returned.
     */
    private fun setBusy(value: Boolean) = applicationScope.launch { _isBusy.emit(value) }

    private fun setWebViewAgentString(agent: String) {
        rentenixSession.webView?.settings?.userAgentString = agent
    }

    internal fun showContentErrorOverlay(statusCode: Int) {
        (topFragment as? RentenixFragment)?.showErrorPage(statusCode)
    }

    /**
     * Runs a page script that checks the given URL and reports its success flag and any error.
     * verifySession calls it before the credential check.
     */
    private fun validateLocationWithRequest(url: URL, completed: (Boolean, Exception?) -> Unit) {
        val script = scriptEngine.scripts.verifyCurrentLocation(url)
        scriptEngine.execute(rentenixSession.webView, script) { success, _, error ->
            completed(success, error)
        }
    }

    override val baseURL: URL?
        get() = _baseURL

    override val baseURLString: String?
        get() = _baseURLString

    /**
     * Every branch resolves to the WebView's current URL as text.
     */
    override val currentLocation: String
        get() {
            val fr = topFragment
            if (fr is RentenixFragment) {
                if (rentenixSession.webView != null && rentenixSession.webView.url != null) {
                    return rentenixSession.webView.url.toString()
                }
            } else if (fr != null) {
                val fragment = topFragment as? RentenixFragment
                val route = fragment?.getCurrentRoute()
                val retVal = route?.href ?: rentenixSession.webView.url.toString()
                return retVal
            }
            return rentenixSession.webView.url.toString()
        }

    override var jsInitPage: String = ""
        get() = (baseURLString ?: "") + servicePath(ServicePath.initPage)
        set(value) {
            field = value
        }

    override val mainActivity: BaseActivity?
        get() = _mainActivity

    override val nativeBaseURLString: String
        get() = _nativeBaseURLString

    /**
     * True only in Init, which is the state after construction and after reset.
     */
    override val needsInitialising: Boolean
        get() = state == TurbolinksState.Init

    override val retainFullScreenPathRegEx: String?
        get() {
            val fragment = topFragment as? RentenixFragment
            return fragment?.retainFullScreenPathRegEx
        }

    /**
     * Mirrors validSession. initRentenixSession sets it and reset clears it.
     */
    override val sessionReady: Boolean
        get() = validSession

    override var startupURL: URL? = null

    /**
     * Null until the state reaches Initialized or a later state in the enum's declared order, so
     * nothing sees a fragment during startup. The >= comparison depends on that order.
     */
    override val topFragment: BaseFragment?
        get() {
            var retVal: BaseFragment? = null
            if (state >= TurbolinksState.Initialized) {
                retVal = mainActivity?.findCurrentNavFragment()
            }
            return retVal
        }

    /**
     * Starts as true because state starts at Init, which is not Initialized.
     */
    private val _isBusy = MutableStateFlow(true)
    override val isBusy: StateFlow<Boolean>
        get() = _isBusy

    override val isFullScreenModeActive: Boolean
        get() {
            val fragment = topFragment as? RentenixFragment
            return fragment?.fullScreenActive ?: false
        }

    /**
     * Counts as finished only with a valid session, outside InitialRequest, and when no script
     * injection is running.
     */
    override val isStartupFinished: Boolean
        get() = validSession && state != TurbolinksState.InitialRequest && !additionJSInProgress

    override fun getURLWithSessionParams(_path: String?): URL? {
        val path: String?
        var retVal: URL? = null
        if (_path?.startsWith("/") == true) {
            path = baseURLString + _path
        } else {
            path = _path
        }
        if (path != null && baseURLString != null) {
            retVal = URL(path)
            val paramMap = UrlQuery.parse(retVal)
            if (addChildIdOnNextRequest != null &&
                !paramMap.containsKey("child")
            ) {
                retVal = UriBuilder.fromUri(retVal.toURI())
                    .queryParam("child", addChildIdOnNextRequest)
                    .build().toURL()
            }
            addChildIdOnNextRequest = null
        }
        return retVal
    }

    /**
     * A RentenixFragment closes its drawer before continuing; without one, the caller continues at
     * once.
     */
    override fun hideAuxiliaryPage(completed: () -> Unit) {
        val frag = topFragment as? RentenixFragment
        if (frag != null) {
            frag.closeDrawerThen(completed)
        } else {
            completed()
        }
    }

    /**
     * Incrementing startupID makes callbacks from any earlier startup stale, because
     * nextManagerState ignores ids that are not current. The base URL is assigned before
     * nextManagerState because the later steps build URLs from it.
     */
    override fun initialize() {
        startupID++
        this.state = TurbolinksState.PrepareStartup
        assignBaseURL()
        setWebViewAgentString(RentenixManager.AGENT_STRING(context))
        nextManagerState(startupID)
    }

    /**
     * SessionInvalid also makes isBusy true. Both shouldVerifySession and verifySession accept
     * this state.
     */
    override fun invalidateSession() {
        state = TurbolinksState.SessionInvalid
    }

    /**
     * Loads the init page outside the startup sequence, first clearing the session's
     * startup-request flag. Nothing happens if the URL cannot be built.
     */
    override fun loadInitPage() {
        val toURL = toUrlOrNull("$baseURLString${servicePath(ServicePath.initPage)}")
        if (toURL != null) {
            rentenixSession.clearIsStartupRequest()
            rentenixSession.webView.loadUrl(toURL.toString())
        }
    }

    /**
     * Runs the login script with credentials from preferences and parses its result as a JSON map.
     * A parse failure leaves the map empty, so status is 0. A status of 200–399 with success
     * stores the credentials, refreshes native components and then calls completed(true). A status
     * of 401 retries after RETRY_DELAY, up to five more attempts; after that an expired-session
     * error is shown and completed(false) runs when it closes. Other failures report only during
     * StartupRequest; in any other state completed is not called.
     */
    fun login(retry: Int = 0, completed: (Boolean) -> Unit) {
        val auth = getAuthData()
        val script = scriptEngine.scripts.login(auth)
        scriptEngine.execute(rentenixSession.webView, script) { success, result, error ->
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            var resultMap = HashMap<String, Any>()
            try {
                resultMap = Gson().fromJson(result, type)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
            // Gson parses JSON numbers in an untyped map as Double, so the status is read and
            // compared as a Double.
            val status = (resultMap["status"] as? Double) ?: 0.0
            // Example: 302.0 counts as success, 401.0 takes the retry branch, and 0.0 from an
            // unparsable result falls through to the last branch.
            if (success && status >= 200.0 && status <= 399.0) {
                authData = auth
                nativeComponentsRepository.updateNativeComponents { completed(true) }
                lastActivity = Date()
            } else if (status == NETWORK_UNAUTHORIZED_ERROR) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (retry < RETRY_MAX_COUNT) {
                        login(retry + 1, completed)
                    } else {
                        val message = context.getString(R.string.auth_session_expired)
                        showError(message) { completed(false) }
                    }
                }, RETRY_DELAY)
            } else if (state == TurbolinksState.StartupRequest) {
                val message = error?.localizedMessage ?: "Login error"
                showError(message) { completed(false) }
            }
        }
    }

    /**
     * Once startup has reached InitialRequest, runs the logout script, drops the stored
     * credentials, clears the cache, storage and cookies, and resets; completed receives the
     * script's success. In earlier states it resets at once and reports false.
     */
    override fun logout(completed: (Boolean) -> Unit) {
        if (state >= TurbolinksState.InitialRequest) {
            val script = scriptEngine.scripts.logout(servicePath(ServicePath.logout))
            scriptEngine.execute(rentenixSession.webView, script) { success, _, _ ->
                authData = null
                clearCached {
                    reset()
                    completed(success)
                }
            }
        } else {
            reset()
            completed(false)
        }
    }

    /**
     * Drives the startup machine on each finished page load after PrepareStartup. From
     * InitialRequest on, it first injects the bridge script if the page lacks it and advances only
     * afterwards. additionJSInProgress blocks re-entry while the injection runs. The startup id is
     * captured first, so if a restart happens meanwhile the late callback does nothing.
     */
    override fun onPageFinished() {
        val currentStartupId = startupID
        Log.d("TLManager", "onPageFinished (adapter): ${rentenixSession.webView.url}")
        if (state > TurbolinksState.PrepareStartup && !additionJSInProgress) {
            if (state >= TurbolinksState.InitialRequest) {
                additionJSInProgress = true
                registerTLWebViewJavascript(rentenixSession.webView) { _ ->
                    additionJSInProgress = false
                    nextManagerState(currentStartupId)
                }
            } else {
                nextManagerState(currentStartupId)
            }
        }
    }

    override fun onReceivedError(message: String?, errorCode: Int) {
        // Posted to the main thread before it touches the fragment overlay.
        BaseActivity.postToMainThread {
            Log.d(TAG, "Received error [$errorCode]: $message")
            showContentErrorOverlay(errorCode)
        }
    }

    /**
     * Only 4xx and 5xx codes get the error overlay, but every code shows an error dialog.
     */
    override fun onReceivedHttpError(message: String?, errorCode: Int) {
        if (errorCode in 400..599) {
            showContentErrorOverlay(errorCode)
        }
        showError("message [$errorCode]")
    }

    override fun pageInvalidated() {
    }

    /**
     * Converts the JSON payload to a map and dispatches on the type resolved from the trimmed
     * name. Action and notification messages go first to a top fragment implementing
     * MsgBridgeDelegate. Route and child-switch messages open a native route on the registered
     * activity. Error messages are only logged. Unrecognised types have no effect.
     */
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        val dataMap = data.toMap()
        val message = BridgeMessage(BridgeEventMapper.typeOf(name.trim()), dataMap)
        with(message) {
            when (type) {
                BridgeEventMapper.initializationMessage -> {
                    Log.d(TAG, "Client initialized")
                }
                BridgeEventMapper.actionMessage -> {
                    handleExecuteActionWithData(nestedData) { Log.d(TAG, "Action handled: $type") }
                }
                BridgeEventMapper.notificationMessage -> {
                    handleNotificationWithData(nestedData) { Log.d(TAG, "Notification handled: $type") }
                }
                BridgeEventMapper.routeMessage,
                BridgeEventMapper.switchChildMessage -> {
                    mainActivity?.let {
                        NativeUrlRouter.openNorvaRen(it, nestedData, true)
                    }
                }
                BridgeEventMapper.errorMessage -> {
                    // The error text is read from data.error in the payload, falling back to a
                    // localised unknown-error string.
                    val retVal =
                        (payload["data"] as? HashMap<String, Any>)?.get("error") as? String
                            ?: context.getString(R.string.unknown_error)
                    Log.d(TAG, "Javascript error: $retVal")
                }
            }
        }
    }

    /**
     * Registering the same activity again does nothing. A new activity replaces the old one, whose
     * bridge interfaces are removed first. The session is then built if none is valid, set up,
     * attached, and given two JavaScript interfaces, msgBridge and tlMsgBridge. Each is a separate
     * TLMsgBridgeJavascriptInterface forwarding to this manager.
     */
    override fun registerMainActivity(activity: BaseActivity) {
        Log.d(TAG, "register new activity")
        if (this._mainActivity != activity) {
            this._mainActivity?.let {
                unregisterMainActivity(it)
            }
            this._mainActivity = activity
            this.initRentenixSession()
            rentenixSession.setupWebView()
            rentenixSession.attachActivity(mainActivity)
            rentenixSession.webView.addJavascriptInterface(
                TLMsgBridgeJavascriptInterface(this),
                "msgBridge"
            )
            rentenixSession.webView.addJavascriptInterface(
                TLMsgBridgeJavascriptInterface(this),
                "tlMsgBridge"
            )
        }
    }

    /**
     * Checks whether the page already defines tlManager. evaluateJavascript returns the result as
     * JSON text, so an absent object yields "false" and the asset script is injected. completed
     * reports whether the injection happened.
     */
    override fun registerTLWebViewJavascript(
        webView: WebView,
        completed: (additionJSAdded: Boolean) -> Unit
    ) {
        webView.evaluateJavascript(
            "(typeof(tlManager) !== 'undefined')"
        ) { result: String ->
            if (result == "false") {
                addAdditionalJavascript(webView, "js/tlWebView.js") {
                    completed(true)
                }
            } else {
                completed(false)
            }
        }
    }

    /**
     * Codes 400–599 also get the overlay; zero or negative codes show nothing at all.
     */
    override fun requestFailedWithStatusCode(statusCode: Int) {
        if (statusCode in 400..599) {
            showContentErrorOverlay(statusCode)
        }
        if (statusCode > 0) {
            showError("message [$statusCode]")
        }
    }

    /**
     * Returns false before the session is ready or when there is no location. Otherwise the
     * location is either opened by the URL utility or visited with action "replace", and true is
     * returned in both cases.
     */
    override fun requestRedirect(location: String?): Boolean? {
        if (sessionReady && location != null) {
            val mailOrAssetUrlOpened = canHandleUrl(location, getHostUrl())
            if (!mailOrAssetUrlOpened) {
                this.visitLocationWith(
                    location,
                    mapOf("action" to "replace")
                )
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Returns the manager to Init with no valid session, so the next registerMainActivity builds a
     * new session. The activity is unregistered, the WebView detached, and the pending route, URL
     * and action cleared so that nothing queued earlier runs later.
     */
    override fun reset() {
        validSession = false
        state = TurbolinksState.Init
        unregisterMainActivity(mainActivity)
        if (rentenixSession.webView != null) {
            rentenixSession.detachWebView()
        }
        rentenixSession.pendingRoute = null
        rentenixSession.pendingUrl = null
        rentenixSession.pendingAction = null
    }

    /**
     * Maps each ServicePath to a host path. The role defaults to "student" when the resolver has
     * none. Login uses /demo_login when the stored host is one of the demo hosts. Example: role
     * "parent" gives /parent/mobile_helper_page for initPage and /parent/child/ for childSwitch,
     * to which callers append the child id.
     */
    override fun servicePath(servicePath: ServicePath): String {
        val isDemoHost = mbSharedPreferences.getString("shareHost") in EndpointConfig.demoHosts
        val role = rolesManager.getRoleName() ?: "student"
        return when (servicePath) {
            ServicePath.initPage -> initPagePath(role)
            ServicePath.session -> "/sessions.json"
            ServicePath.startup -> startupPath()
            ServicePath.login -> if (isDemoHost) "/demo_login" else "/login"
            ServicePath.childSwitch -> childSwitchPath(role)
            ServicePath.demoUserSwitch -> "/users/change_user_for_demo"
            ServicePath.logout -> "/logout"
        }
    }

    /**
     * A null string or text that is not a URL throws MalformedURLException.
     */
    @Throws(MalformedURLException::class)
    override fun setStartupURLFrom(url: String?) {
        assignStartupURL(URL(url))
    }

    /**
     * Only VIEW intents whose data URI uses https set the startup URL; every other intent,
     * including null, leaves it unchanged.
     */
    @Throws(MalformedURLException::class)
    override fun setStartupURLFromIntent(intent: Intent?) {
        intent?.let {
            Log.d(TAG, ">> intent: ${intent.action}")

            if (intent.action == Intent.ACTION_VIEW) {
                val scheme = it.data?.scheme
                if (scheme == "https") {
                    val pageURI = it.data
                    Log.d(TAG, ">> Uri: $pageURI")
                    assignStartupURL(URL(pageURI.toString()))
                }
            }
        }
    }

    /**
     * Example: in Initialized with the last activity 31 minutes ago, the result is true; at
     * exactly 30 whole minutes it is false. States other than Initialized and SessionInvalid never
     * need verification.
     */
    override fun shouldVerifySession(): Boolean {
        val minutesSinceLastActivity = (Date().time - lastActivity.time) / 60000
        val currentState = state
        return (currentState == TurbolinksState.Initialized || currentState == TurbolinksState.SessionInvalid) &&
            minutesSinceLastActivity > 30
    }

    /**
     * Needs a registered activity. Without one nothing is shown and completed is never called.
     */
    override fun showDialog(
        title: String?,
        message: String,
        okButton: String,
        cancelButton: String,
        completed: ((Boolean) -> Unit)?
    ) {
        mainActivity?.let {
            showConfirmDialog(it, title, message, okButton, cancelButton, completed)
        }
    }

    /**
     * The title and button text are fixed; without a registered activity the completion never
     * runs.
     */
    override fun showError(message: String, completed: (() -> Unit)?) {
        mainActivity?.let {
            it.showMessageDialog("Error", message, "OK", completed)
        }
    }

    override fun showOkDialog(title: String?, message: String, okButton: String, completed: (() -> Unit)?) {
        mainActivity?.let {
            it.showMessageDialog(title, message, okButton, completed)
        }
    }

    /**
     * Remembers the child id so the next URL built by getURLWithSessionParams carries it. When
     * Initialized, it also runs the child-switch script on /<role>/child/<id>. In other states it
     * reports success at once and leaves the id to be applied later.
     */
    override fun switchChild(childId: Int, completed: (Boolean, Exception?) -> Unit) {
        addChildIdOnNextRequest = childId
        if (state == TurbolinksState.Initialized) {
            val url = (baseURLString ?: "") + servicePath(ServicePath.childSwitch) + childId
            val script = scriptEngine.scripts.execChildSwitch(url)
            scriptEngine.execute(rentenixSession.webView, script) { success, _, error ->
                completed(success, error)
            }
        } else {
            completed(true, null)
        }
    }

    /**
     * Runs the demo-user switch script against /users/change_user_for_demo?id=<userId> and passes
     * on the script's success and error, whatever the current state.
     */
    override fun switchDemoUser(userId: Int, completed: (Boolean, Exception?) -> Unit) {
        val url = (baseURLString ?: "") + servicePath(ServicePath.demoUserSwitch) + "?id=" + userId
        val script = scriptEngine.scripts.execUserSwitch(url)
        scriptEngine.execute(rentenixSession.webView, script) { success, _, error ->
            completed(success, error)
        }
    }

    /**
     * Only the currently registered activity can be unregistered. Removing both interfaces stops
     * pages from reaching this manager through them.
     */
    override fun unregisterMainActivity(activity: BaseActivity?) {
        if (activity != null && mainActivity == activity) {
            Log.d(TAG, "unregister new activity")
            if (rentenixSession.webView != null) {
                rentenixSession.webView.removeJavascriptInterface("tlMsgBridge")
                rentenixSession.webView.removeJavascriptInterface("msgBridge")
            }
            _mainActivity = null
        }
    }

    /**
     * Proceeds only from Initialized or SessionInvalid; without stored credentials it calls
     * completed(false). It moves to VerifySession, shows progress, and checks the base URL with a
     * page script. If that check fails, it logs an analytics event, reloads the page and takes the
     * success path anyway. If it passes, the verify script runs with fresh credentials; success
     * takes the success path, and failure offers Retry or Sign out.
     */
    override fun verifySession(completed: (verfied: Boolean) -> Unit) {
        // Shared success path. Returning to Initialized clears the busy flag. completed(true) runs
        // only after the native components have updated.
        val verifySuccess = {
            this.state = TurbolinksState.Initialized
            rentenixSession.clearHistory()
            nativeComponentsRepository.updateNativeComponents { completed(true) }
            lastActivity = Date()
        }
        val currentState = state
        if (currentState == TurbolinksState.Initialized || currentState == TurbolinksState.SessionInvalid) {
            val activity = mainActivity
            val baseURL = this.baseURL
            if (baseURL != null) {
                if (authData != null) {
                    this.state = TurbolinksState.VerifySession
                    activity?.requestProgressView()
                    fun verifyUrl() {
                        val jsScript = scriptEngine.scripts.verifyUrl(baseURL, jsInitPage, getAuthData())
                        scriptEngine.execute(rentenixSession.webView, jsScript) { success, _, _ ->
                            activity?.releaseProgressView()
                            if (success) {
                                verifySuccess()
                            } else {
                                confirmRetryVerifySession(completed)
                            }
                        }
                    }
                    validateLocationWithRequest(baseURL) { isOkStatus, error ->
                        if (!isOkStatus) {
                            val errorMsg = error?.toString() ?: "Unknown"
                            val url = _rentenixSession.webView.url
                            analyticTrackingManager.logFirebaseEvent(
                                bundleOf(
                                    "url" to url,
                                    "errorMsg" to errorMsg,
                                ),
                                "crash_verify_session"
                            )

                            rentenixSession.webView.reload()
                            verifySuccess()
                            activity?.releaseProgressView()
                        } else {
                            verifyUrl()
                        }
                    }

                } else {
                    completed(false)
                }
            }

        }
    }

    /**
     * Notifies a MsgBridgeDelegate top fragment only once Initialized, then visits the pending
     * startup URL if one is set.
     */
    override fun visitCompleted(from: String?) {
        val currentField = state
        val nativeDelegate = topFragment as? RentenixManager.MsgBridgeDelegate
        if (currentField == TurbolinksState.Initialized && nativeDelegate != null) {
            nativeDelegate.onVisitCompleted()
        }
        if (startupURL != null) {
            visitStartupURL(null)
        }
    }

    /**
     * Acts only when an activity is registered. The visit is posted, and delayed by
     * DELAY_RUN_AFTER_KEYBOARD_HIDDEN when hideKeyboard returns true. A malformed location is
     * passed to the URL utility when it can handle it; otherwise an error dialog is shown.
     */
    override fun visitLocationWith(location: String, options: Map<String, String>) {
        mainActivity?.let {
            val runner = {
                try {
                    val url = getURLWithSessionParams(location)
                    if (url != null) {
                        // The flag and route from navigateWithoutFullScreenMode are ignored here;
                        // only whether the block runs matters.
                        navigateWithoutFullScreenMode(url) { _, _ ->
                            executeVisit(url, HashMap<String, Any>(options))
                        }
                    }
                } catch (e: MalformedURLException) {
                    if (canHandleUrl(location, getHostUrl())) {
                        mainActivity?.let { openUrl(it, location, getHostUrl()) }
                    } else {
                        showOkDialog(
                            "Error",
                            "Could not open Link: $location",
                            "ok",
                            null
                        )
                    }
                } catch (e: NullPointerException) {
                    showOkDialog(
                        "Error",
                        "Could not open Link: $location",
                        "ok",
                        null
                    )
                }
            }
            val handler = Handler()
            if (it.hideKeyboard()) {
                handler.postDelayed({ it.runOnUiThread { runner() } }, DELAY_RUN_AFTER_KEYBOARD_HIDDEN)
            } else {
                handler.post { it.runOnUiThread { runner() } }
            }
        }
    }

    override fun visitProposedToLocationWithAction(location: String, action: String) {
        visitLocationWith(
            location,
            mapOf("action" to action)
        )
    }

    override fun visitStarted(from: String?) {
        Log.d(TAG, "visit: $from")
    }

    /**
     * With a RentenixFragment on top the runnable is posted to the main thread; otherwise it runs
     * at once on the caller's thread.
     */
    override fun webViewRendered(runnable: Runnable?) {
        when (topFragment is RentenixFragment) {
            true -> BaseActivity.postToMainThread { runnable?.run() }
            false -> runnable?.run()
        }
    }

    override fun willFullscreenModeChangeWith(fragment: Fragment?): Boolean {
        // True exactly when the top fragment is not a RentenixFragment, including when there is
        // none.
        return topFragment !is RentenixFragment
    }

    /**
     * Assigned by initRentenixSession, which the init block calls, so it is set before any other
     * member reads it.
     */
    private lateinit var _rentenixSession: RentenixSession

    override val rentenixSession: RentenixSession
        get() = _rentenixSession

    /**
     * Exposed to page JavaScript. WebView calls these methods on a background thread, so the data
     * is parsed there and the delegate is called on the main looper. The strings "undefined" and
     * "null" mean no data and become an empty object. A JSON parse error shows a dialog instead of
     * forwarding.
     */
    class TLMsgBridgeJavascriptInterface(private val delegate: TurbolinksDelegate) {
        @JavascriptInterface
        fun postMessage(bridge: String, name: String, dataJSONString: String) {
            try {
                var data: JSONObject? = null
                if (dataJSONString != "undefined" && dataJSONString != "null") {
                    data = JSONObject(dataJSONString)
                }

                Handler(Looper.getMainLooper()).post {
                    delegate.postMessage(bridge, name, data ?: JSONObject())
                }
            } catch (error: Exception) {
                delegate.showOkDialog(
                    "Error",
                    error.message ?: "Javascript Error: JSON object",
                    "Ok",
                    null
                )
            }
        }
    }

    private fun assignBaseURL() {
        getHostUrl()?.let { host ->
            _baseURLString = "https://$host"
            _baseURL = URL(_baseURLString)
        }
    }

    private fun didFinishInitialisation() {
        BaseActivity.postToMainThread { visitStartupURL(null) }
    }

    /**
     * Lets a RentenixFragment decide whether the page may be left. Without one, the procedure runs
     * with true.
     */
    private fun executeWithUnloadConfirmation(
        procedure: (Boolean) -> Unit
    ) {
        val frag = topFragment as? RentenixFragment
        frag?.confirmUnload(procedure) ?: procedure(true)
    }

    /**
     * Records activity, then compares the target with the current and previous navigation
     * destinations. If it matches the current fragment's "url" argument, the action becomes
     * replace; if it matches the previous entry, the app navigates back and stops. The login path
     * triggers session verification, with logout if that fails. The logout path hands control to
     * the activity. Any other URL becomes a route carrying href and path, opened after unload
     * confirmation.
     */
    internal fun executeVisit(url: URL, options: HashMap<String, Any>) {
        lastActivity = Date()
        val topVisit = mainActivity?.findCurrentNavFragment()?.arguments?.get("url")
        // The second entry of the reversed back stack is the previous destination
        val previousRoute = (mainActivity as? MainActivity)?.navController?.currentBackStack?.value?.let {
            it.reversed()
        }
            ?.let {
                it.iterator().let { iterator ->
                    iterator.next()
                    iterator.next()
                }.arguments?.get("url")
            }?.let { it as? String }?.let {
                // A previous "url" argument that is not a valid URL becomes null, so it never
                // matches the target.
                kotlin.runCatching {
                    URL(it)
                }.getOrNull()
            }

        if (url.toString() == topVisit) {
            options.set("action", "replace")
        } else if (url.toString() == previousRoute.toString()) {
            topFragment?.navigateBack()
            return
        }
        // Paths are compared exactly with the login and logout paths; query strings are ignored,
        // trailing slashes are not.
        if (url.path == this.servicePath(ServicePath.login) ||
            url.path == this.servicePath(ServicePath.logout)
        ) {
            if (url.path == this.servicePath(ServicePath.login)) {
                this.verifySession { validSession: Boolean ->
                    if (!validSession) {
                        val message = context.getString(R.string.auth_session_expired)
                        showError(message) {
                            logout { }
                        }
                    }
                }
            } else {
                mainActivity?.onFileChooserOpen("executeVisit", true)
            }
        } else {
            mainActivity?.let {
                options.set("href", url.toString())
                options.set("path", url.path)
                val route = RentenixRoute(options)
                executeWithUnloadConfirmation { confirmed ->
                    if (confirmed) {
                        (mainActivity as? MainActivity)?.navigateTo(route, url)
                    }
                }
            }
        }
    }

    private fun getHostUrl(): String? = mbSharedPreferences.getString("shareHost")

    /**
     * Reads an asset and returns it Base64-encoded without line breaks, so it fits inside a
     * single-quoted JavaScript string for atob.
     */
    @Throws(IOException::class)
    fun getContentFromAssetFile(context: Context, filePath: String): String {
        val inputStream: InputStream = context.assets.open(filePath)
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return Base64.encodeToString(buffer, Base64.NO_WRAP)
    }

    /**
     * Wraps the asset in a script element whose body the page decodes with atob, then runs it
     * through a javascript: URL on the main thread. completed runs right after loadUrl is issued,
     * not after the script has executed. An unreadable asset is rethrown as a plain Exception.
     */
    internal fun addAdditionalJavascript(
        webView: WebView,
        fileName: String,
        completed: () -> Unit
    ) {
        try {
            val script =
                "(function(){var script = document.createElement('script'); script.type = 'text/javascript';script.innerHTML = window.atob('${
                    getContentFromAssetFile(
                        context,
                        fileName
                    )
                }');document.head.appendChild(script);return true;})()"
            BaseActivity.runOnMainThread(Runnable {
                webView.loadUrl("javascript:$script")
                completed()
            })
        } catch (e: IOException) {
            throw Exception("Error injecting script file into webview: $e")
        }
    }

    /**
     * Gathers credentials from preferences, falling back to "-" and "share_session", plus the
     * saved language. The base URL is empty before assignBaseURL has run. On the JVM this function
     * is named buildAuthData.
     */
    @JvmName("buildAuthData")
    internal fun getAuthData(): AuthData {
        val account = mbSharedPreferences.getString("shareAccount") ?: "-"
        val token = mbSharedPreferences.getString("shareToken") ?: "-"
        val tokenType = mbSharedPreferences.getString("token_type") ?: "share_session"
        val locale = LocaleHelper.getSavedLanguage()
        return AuthData(baseURLString ?: "", LoginData(lang = locale, login = account, authType = tokenType, authToken = token))
    }

    /**
     * A top fragment implementing MsgBridgeDelegate handles the action first; otherwise this
     * manager's own executeActionWithData runs.
     */
    private fun handleExecuteActionWithData(data: HashMap<String, Any>, completed: () -> Unit) {
        (topFragment as? RentenixManager.MsgBridgeDelegate)?.let {
            it.executeActionWithData(data) { completed() }
        } ?: run {
            executeActionWithData(data) { completed() }
        }

    }

    /**
     * Without a MsgBridgeDelegate on top, notifications are only logged and completed never runs.
     */
    private fun handleNotificationWithData(data: HashMap<String, Any>, completed: () -> Unit) {
        (topFragment as? RentenixManager.MsgBridgeDelegate)?.let {
            it.notificationWithData(data) { completed() }
        } ?: run {
            Log.d(TAG, "Could not notify: $data")
        }
    }

    /**
     * Builds a session and a script engine and marks the session valid, but only when none is
     * valid, so later registrations reuse them until reset.
     */
    private fun initRentenixSession() {
        if (!validSession) {
            _rentenixSession = RentenixSession.getNew(context)
            rentenixSession.delegate = this
            scriptEngine = TLScriptEngine(context)
            validSession = true
        }
    }

    private fun isActiveStartup(startupID: Int): Boolean {
        return this.startupID == startupID
    }

    /**
     * Posted so that the state change and the load happen together on the main thread. With
     * InitialRequest set, the next onPageFinished injects the bridge script and then completes
     * startup.
     */
    private fun loadInitial(url: URL) {
        BaseActivity.postToMainThread {
            state = TurbolinksState.InitialRequest
            rentenixSession.clearIsStartupRequest()
            rentenixSession.webView.loadUrl(url.toString())
        }
    }

    /**
     * A stored child id is queued for the next URL built; a value that is not a number makes toInt
     * throw. The about:blank load finishes while the state is still PrepareStartup, so
     * onPageFinished ignores it. StartupRequest is set in the posted block just before the real
     * load, so that page's completion triggers login.
     */
    private fun loadStartup(url: URL?) {
        mbSharedPreferences.getString("child_id")?.let {
            addChildIdOnNextRequest = it.toInt()
        }
        if (url != null) {
            rentenixSession.setIsStartupRequest()
            rentenixSession.webView.loadUrl("about:blank")
            BaseActivity.postToMainThread {
                state = TurbolinksState.StartupRequest
                rentenixSession.webView.loadUrl(url.toString())
            }
        } else {
            showError("Missing startup URL") {
                mainActivity?.onFileChooserOpen("Missing startup URL", false)
            }
        }
    }

    /**
     * Advances one startup step per call and ignores calls made for a stale startup id.
     * PrepareStartup loads the startup page; StartupRequest logs in and then loads the init page;
     * InitialRequest moves to Initialized and visits the startup URL.
     */
    private fun nextManagerState(startupID: Int) {
        if (!isActiveStartup(startupID)) return
        when (state) {

            TurbolinksState.PrepareStartup -> {
                // Now look for and load the startup page
                val host = getHostUrl()
                if (host != null) {
                    // call startup page
                    loadStartup(toUrlOrNull("https://$host${this.servicePath(ServicePath.startup)}"))
                } else {
                    showError("Missing host to login") {
                        mainActivity?.onFileChooserOpen("Missing host to login", false)
                    }
                }
            }

            TurbolinksState.StartupRequest -> {
                // Login runs only after the startup page has finished loading, since
                // onPageFinished calls this in StartupRequest.
                login { success ->
                    val initPageURL = toUrlOrNull("$baseURLString${this.servicePath(ServicePath.initPage)}")
                    if (success && initPageURL != null) {
                        loadInitial(initPageURL)
                    } else {
                        // On failure the activity's onFileChooserOpen is called with a message,
                        // posted to the main thread.
                        BaseActivity.postToMainThread {
                            Log.d(TAG, "Init page not loaded (login: $success): $initPageURL")
                            mainActivity?.onFileChooserOpen("Init page not loaded", false)
                        }
                    }
                }
            }

            TurbolinksState.InitialRequest -> {
                state = TurbolinksState.Initialized
                BaseActivity.postToMainThread { didFinishInitialisation() }
            }

            else -> {
                // Nothing to do
            }
        }
    }

    /**
     * Set in initRentenixSession together with the session, so it is replaced whenever a new
     * session is built.
     */
    lateinit var scriptEngine: JSScriptEngine

    /** local properties */
    private var validSession = false
    /**
     * Grows by one per initialize call. Callbacks that captured an older value become stale.
     */
    private var startupID = 0
    /**
     * Updated on successful login, on verification and on each visit; shouldVerifySession measures
     * idle minutes from it.
     */
    private var lastActivity: Date = Date()
    private var _nativeBaseURLString: String = ""
    private var _baseURL: URL? = null
    private var _baseURLString: String? = null
    internal var authData: AuthData? = null

    /**
     * Consumed and cleared by getURLWithSessionParams; set by switchChild and by loadStartup from
     * the stored child id.
     */
    private var addChildIdOnNextRequest: Int? = null
    internal var _mainActivity: BaseActivity? = null
    /**
     * True only while the bridge script is being injected after a page load; it also holds back
     * isStartupFinished.
     */
    private var additionJSInProgress = false

    /**
     * Builds the session at construction so that rentenixSession is readable before any activity
     * registers.
     */
    init {
        initRentenixSession()
    }

    companion object {
        const val AUTHENTICATED_SERVICE_PATH = "/accounts_portal_service"
        private const val BAD_REQUEST = 400
        private const val DELAY_RUN_AFTER_KEYBOARD_HIDDEN = 100L
        const val DOCUMENT_SCANNER_PATH = "/document_scanner"
        private const val NETWORK_CONNECTION_TIMEOUT_ERROR = 599
        /**
         * A Double, because login compares it with the status that Gson parses as Double.
         */
        private const val NETWORK_UNAUTHORIZED_ERROR = 401.0
        private const val RETRY_DELAY = 1_000L
        /**
         * A 401 may trigger up to this many further login attempts, spaced RETRY_DELAY
         * milliseconds apart.
         */
        private const val RETRY_MAX_COUNT = 5
        const val TAG = "RentenixManagerProvider"

        val supportedLocalViews: Array<String> = arrayOf(
            AUTHENTICATED_SERVICE_PATH,
            DOCUMENT_SCANNER_PATH
        )

        /**
         * Callers append the child id, so role "parent" and id 7 give /parent/child/7.
         */
        fun childSwitchPath(role: String) = "/$role/child/"
        fun startupPath() = "/mobile-installation-banner"
        fun initPagePath(role: String) = "/$role/mobile_helper_page"
    }

}
