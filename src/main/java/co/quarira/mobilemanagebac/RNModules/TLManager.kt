/*
 * Bridges a React Native app to a Rentenix web session and to whichever TLActivity is currently
 * registered. React Native calls the @ReactMethod functions, which mostly post work to the main
 * thread and hand it to the activity or to helper actions such as visitRoute. The Rentenix session
 * calls back through the RentenixAdapter overrides (onPageFinished, visitCompleted,
 * requestRedirect and the error hooks), which advance the state machine and emit events back to
 * JavaScript through the device event emitter. Shared state is the state value (the shown
 * transitions run InitialRequest → FirstRequest → FirstRequestPending → Initialized, and
 * unmounting resets to Startup), _sessionReady, the registered activity, the lazily created
 * session and the base URL that setAppOptions must supply before relative paths can be resolved.
 * While the state is Startup, sendEvent drops every event except StartupUrlRegistered.
 */
package co.quarira.mobilemanagebac.RNModules

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.data.common.CoroutineExceptionLogger
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.activities.menu_customization.MenuCustomizationActivity
import co.quarira.mobilemanagebac.ui.activities.scan.ScanningActivity
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.ui.fragments.TLFragment
import co.quarira.mobilemanagebac.ui.fragments.TLNativeFragment
import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory
import co.quarira.mobilemanagebac.util.ReadableMapUtils
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLActionButton
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRequestOrigin
import co.quarira.mobilemanagebac.util.TLRequestSource
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType
import co.quarira.mobilemanagebac.util.pickDouble
import co.quarira.mobilemanagebac.util.pickString
import co.quarira.mobilemanagebac.util.params
import co.quarira.mobilemanagebac.util.toWritableMap
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.mobilemanagebac.util.notification.FCMModel
import co.quarira.rentenix.RentenixAdapter
import co.quarira.rentenix.RentenixSession

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.rnfingerprint.FingerprintAuthModule

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

/**
 * On construction the module registers itself with the application and as a React lifecycle
 * listener. Implementing RentenixAdapter lets the session created by the session getter report
 * page and visit events straight back to this instance.
 */
class TLManager(context: ReactApplicationContext) : ReactContextBaseJavaModule(context), RentenixAdapter, LifecycleEventListener {

    /**
     * Only onStateChange writes this field directly. Everything else assigns through the state
     * property so that the activity and React Native are notified of each change.
     */
    private var _state: TLManagerState = TLManagerState.Startup // ℹ️ Application launching, initializing TLManager.
    /**
     * Filled by setAppOptions from the nativeBaseURL option, or "about:blank" when that option is
     * absent. It stays empty until mountViewManager has run.
     */
    private var _nativeBaseURLString: String = ""

    /**
     * Set once in init from the emulator and store checks. This is the value that getReleaseType
     * and getConstants report.
     */
    private var _releaseType: ReleaseType = ReleaseType.Simulator

    /**
     * Written only by setReleaseType. getReleaseType returns _releaseType rather than this field.
     */
    private var releaseType:ReleaseType = ReleaseType.Simulator

    /**
     * Starts as "en". Both setAppOptions (from the locale option) and changeLocale replace it.
     */
    private var currentLocale: String = DEFAULT_LOCALE
    /**
     * A null value means no files are pending. clearSharedFiles resets it to null.
     */
    private var sharedFiles: List<SharedFile>? = null

    /**
     * This field and the next three hold the instant-document settings. mountViewManager refills
     * them from the serviceSettings map on each mount, and all four stay null when that map is
     * missing.
     */
    private var instantServer: String? = null
    private var annotationAuthor: String? = null
    private var annotationAuthorId: Double? = null
    private var activeInstantDocumentId: String? = null

    fun setReleaseType(releaseType: ReleaseType) {
        this.releaseType = releaseType
    }

    fun getReleaseType(): ReleaseType {
        return this._releaseType
    }

    fun getCurrentLocale(): String {
        return this.currentLocale
    }

    fun setCurrentLocale(locale: String) {
        this.currentLocale = locale
    }

    fun getSharedFiles(): List<SharedFile>? {
        return sharedFiles
    }

    fun setSharedFiles(files: List<SharedFile>?) {
        this.sharedFiles = files
    }

    fun getInstantServer(): String? {
        return instantServer
    }

    fun setInstantServer(server: String?) {
        this.instantServer = server
    }

    fun getAnnotationAuthor(): String? {
        return annotationAuthor
    }

    fun setAnnotationAuthor(author: String?) {
        this.annotationAuthor = author
    }

    fun getAnnotationAuthorId(): Double? {
        return annotationAuthorId
    }

    fun setAnnotationAuthorId(authorId: Double?) {
        this.annotationAuthorId = authorId
    }

    fun getActiveInstantDocumentId(): String? {
        return activeInstantDocumentId
    }

    fun setActiveInstantDocumentId(documentId: String?) {
        this.activeInstantDocumentId = documentId
    }

    /**
     * Assigning a value always goes through onStateChange, so listeners are notified even when the
     * new state equals the old one.
     */
    var state: TLManagerState // ℹ️ Current state of TLManager
        get() = _state
        set(value) {
            onStateChange(fromValue = _state, toValue = value)
        }

    val sessionReady: Boolean
        get() = _sessionReady

    /**
     * Cleared by unregisterMainActivity and unmountViewManager. While it is true, mountViewManager
     * shows a mounting error instead of mounting again, and requestRedirect only acts when it is
     * true.
     */
    private var _sessionReady: Boolean = false

    // Object Base URL for the main controller
    val baseURL: URL?
        get() = _baseURL

    val baseURLString: String?
        get() = _baseURLString

    /**
     * This field and _baseURLString are written together in setAppOptions. Any code that
     * dereferences baseURLString with !! throws until mountViewManager has supplied the option.
     */
    private var _baseURL: URL? = null
    private var _baseURLString: String? = null

    fun getNativeBaseURLString(): String {

        return _nativeBaseURLString
    }

    fun getPushNotificationEnabled(): Boolean {

        return _pushNotificationEnabled
    }

    /**
     * Defaults to enabled. mountViewManager overwrites it only when the options carry a
     * pushNotification map.
     */
    private var _pushNotificationEnabled: Boolean = true

    var setupNotification: Boolean = true

    // A reference to the current activity
    val mainActivity: TLActivity?
        get() = _mainActivity

    /**
     * Holds the single activity that receives bridge messages and UI requests. It is replaced only
     * through registerMainActivity and cleared by unregisterMainActivity or unmountViewManager.
     */
    private var _mainActivity: TLActivity? = null
    // A reference to the Rentenix Session
    private var rentenixSession: RentenixSession? = null
    private var reactContext: ReactApplicationContext
    /**
     * Holds the last map passed to executeAction. A following call with an equal map is dropped as
     * a duplicate, and nothing here resets this field.
     */
    var pendingAction: ReadableMap? = null
    var pendingRoute: TLRoute? = null
    /**
     * visitLocationWith increments this counter once per proposed visit. It forms the last part of
     * currentVisitIdentifier, so two requests for the same page still get different identifiers.
     */
    var _visitRequestId = 0L

    /**
     * Stays true while the tlWebView.js check and injection are running. It keeps onPageFinished
     * from starting a second injection, and it holds isStartupFinished at false.
     */
    private var additionJSInProgress = false
    /**
     * When set, this route is visited once after the next visitCompleted and is cleared right
     * after that visit starts.
     */
    var initialNativeRoute: TLRoute? = null
    /**
     * Comes from an https ACTION_VIEW intent or from an explicit string. React Native reads it
     * through startupURL and resets it through clearStartupURL.
     */
    private var startupURL: URL? = null
    fun getStartupURL(): URL? {

        return this.startupURL
    }

    fun setStartupURL(value: URL?) {

        this.startupURL = value
    }

    /**
     * All three conditions must hold. For example, with the session ready, the state at
     * FirstRequest and no injection running, this returns true; during InitialRequest it returns
     * false whatever the other two are.
     */
    fun isStartupFinished(): Boolean { // ℹ️ computed

        return _sessionReady && state != TLManagerState.InitialRequest && !additionJSInProgress
    }

    /**
     * Returns null whenever the current activity is not a MainActivity.
     */
    fun getLocaleManager(): LocaleManager? {
        return (currentActivity as? MainActivity)?.localeManager
    }

    /**
     * Read from the package manager on every access. For a versionName of 3.2 it yields
     * managebac-mobile-android/3.2.
     */
    val agentString: String
        get() {
            val versionName = reactApplicationContext.packageManager.getPackageInfo(
                reactApplicationContext.packageName,
                0
            ).versionName
            return AGENT_STRING(versionName)
        }

    private var tintColor: Color? = null
    private var barTintColor: Color? = null
    private var titleTextColor: Color? = null
    private var subTitleTextColor: Color? = null
    /**
     * Assigned in init, so it is ready before any bridge method such as trackEvent or
     * loginFinished can log.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * React Native exposes the module to JavaScript under this name.
     */
    override fun getName(): String {

        return "TLManager"
    }

    /**
     * The release type is decided first because the debug logging switch further down depends on
     * it.
     */
    init {

        // The emulator check comes first, so an emulator build counts as Simulator even if it also
        // passes the store check.
        if (MainApplication.isEmulator()) {
            this._releaseType = ReleaseType.Simulator
        } else if (MainApplication.isStoreVersion(reactApplicationContext)) {
            this._releaseType = ReleaseType.Production
        } else {
            this._releaseType = ReleaseType.Beta
        }
        // The context must be stored here because reactContext has no initializer and every bridge
        // call uses it.
        reactContext = context
        reactContext.addLifecycleEventListener(this)
        (reactContext.applicationContext as MainApplication).registerTLManager(this)

        // Debug logging stays on for Simulator and Beta builds and is turned off only for
        // Production.
        TLLog.isDebugLoggingEnabled = if (_releaseType == ReleaseType.Production) false else true

        firebaseAnalytics = FirebaseAnalytics.getInstance(reactContext.applicationContext)
    }


    companion object {

        private const val TAG = "TlManager"

        const val APP_DEVICE_TYPE_KEY: String = "deviceType"
        const val APP_AGENT_STRING_KEY: String = "agentString"
        const val APP_VERSION_KEY: String = "appVersion"
        const val APP_BUILD_KEY: String = "buildVersion"
        const val APP_RELEASE_INFO: String = "releaseInfo"
        const val API_VERSION_KEY: String = "apiVersion"
        const val DEFAULT_LOCALE: String = "en"

        /**
         * These keys name entries in the options map read by setAppOptions and mountViewManager.
         */
        const val APPOPS_SHARE_AUTH = "shareAuthentication"
        const val APPOPS_BASEURL = "baseURL"
        const val APPOPS_NATIVEBASEURL = "nativeBaseURL"

        fun AGENT_STRING(appVersion: String): String {

            return "managebac-mobile-android/$appVersion"
        }

        /**
         * These request codes tell results apart when they come back to the activity.
         * ConfirmDeviceCredentialCode is passed to the fingerprint authenticator.
         */
        const val ExternalStorageRequestCode: Int = 20001
        const val ExecActivityWithResultCode: Int = 20002
        const val ConfirmDeviceCredentialCode: Int = 20003

        /**
         * The %s receives the Base64 text of an asset file. The page decodes it with atob and
         * appends it as a script element, so the raw source never has to be quoted inside the
         * javascript: URL that loads it.
         */
        const val scriptInjectionFormat: String =
            "(function(){var script = document.createElement('script'); script.type = 'text/javascript';script.innerHTML = window.atob('%s');document.head.appendChild(script);return true;})()"
        /**
         * Evaluated in the page to read the Rentenix visit state. The final bare expression is
         * the script's result, "completed" when no visit is running and the page has loaded,
         * otherwise the visit's own state or "unknown". The leading Rails.toString() throws when
         * Rails is absent, so a page without it yields an error instead of a state.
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

    /**
     * Runs the action at once when already on the main thread and posts it otherwise. The action
     * may therefore run before or after the caller's next line, depending on which thread the
     * caller is on.
     */
    fun runOnMainThread(action: Runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            Handler(Looper.getMainLooper()).post(action)
        } else {
            action.run()
        }
    }

    /**
     * Unlike runOnMainThread, this always posts, so even a caller on the main thread gets the
     * action after its current work has finished.
     */
    fun postOnMainThread(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { action() }
    }

    /**
     * Requires setAppOptions to have run, because a null baseURLString throws at the !!.
     */
    fun routeFromPath(path: String): TLRoute {
        val url = TLRoute.urlWithBaseURL(baseURLString!!, path)
        return TLRoute(url)
    }

    /**
     * Throws MalformedURLException when the string is not a valid URL, and the startup URL is then
     * left as it was.
     */
    fun setStartupURLFrom(url: String) {
        assignStartupURL(URL(url))
    }

    /**
     * Only a VIEW intent whose data uses the https scheme is taken. Any other action or scheme
     * leaves the startup URL unchanged.
     */
    fun setStartupURLFromIntent(intent: Intent) {
        TLLog.d(">> intent: " + intent.action)
        val action: String? = intent.action
        val uri = intent.data

        if (Intent.ACTION_VIEW == action && uri?.getScheme() == "https") {
            TLLog.d(">> Uri: " + uri)
            assignStartupURL(URL(uri.toString()))
        }
    }

    /**
     * The field is written before the activity is notified, so any listener that reads state
     * already sees the new value. Reaching Initialized emits StartupFinshed, which is not filtered
     * out because the state is no longer Startup.
     */
    fun onStateChange(fromValue: TLManagerState, toValue: TLManagerState) {
        _state = toValue

        mainActivity?.managerStateChanged(this, fromValue, toValue)

        // ℹ️ RN handlers
        if (toValue == TLManagerState.Initialized) {
            sendEvent(RNTLEvent.StartupFinshed, HashMap<String, Any>())
        }
    }

    /**
     * Destroying the React host resets state and unmounts the view through clearReferences.
     */
    override fun onHostDestroy() {
        TLLog.d(this, "Host destroy")
        clearReferences()
    }

    override fun onHostResume() {
        TLLog.d(this, "Host resume")
    }

    override fun onHostPause() {
        TLLog.d(this, "Host pause")
    }

    /**
     * The adapter is attached when the session is created, so every Rentenix callback lands in
     * this class.
     */
    val session: RentenixSession
        get() {
            if (rentenixSession == null) {
                rentenixSession = RentenixSession.getNew(reactContext)
                (rentenixSession as RentenixSession).adapter(this)
            }
            return rentenixSession!!
        }

    /**
     * Registering the same activity again does nothing. A different activity first unregisters the
     * old one, which removes the old bridges and unmounts the web client, and then mounts the
     * client for the new one.
     */
    fun registerMainActivity(activity: TLActivity) {
        TLLog.d(this, "register new activity")
        if (_mainActivity != activity) {
            if (mainActivity != null) {
                unregisterMainActivity(_mainActivity!!)
            }
            _mainActivity = activity
            session.mountWebClient()
            // The same receiver is exposed under two JavaScript names, msgBridge and tlMsgBridge,
            // through two separate wrappers. The cast throws if the activity does not implement
            // TLMsgBridgeJSReceiver.
            session.webView.addJavascriptInterface(
                TLMsgBridgeJavascriptInterface(
                    activity as TLMsgBridgeJSReceiver
                ), "msgBridge"
            )
            session.webView.addJavascriptInterface(
                TLMsgBridgeJavascriptInterface(
                    activity as TLMsgBridgeJSReceiver
                ), "tlMsgBridge"
            )
        }
    }

    /**
     * Nothing happens unless the given activity is the registered one, so a stale activity cannot
     * tear down its replacement. Clearing _sessionReady lets mountViewManager mount again.
     */
    fun unregisterMainActivity(mainActivity: TLActivity) {
        if (this.mainActivity == mainActivity) {
            TLLog.d(this, "unregister new activity")
            _sessionReady = false
            if (this.mainActivity == mainActivity) {
                session.webView.removeJavascriptInterface("tlMsgBridge")
                session.webView.removeJavascriptInterface("msgBridge")
                // This relies on rentenixSession being non-null whenever an activity is
                // registered. registerMainActivity creates it through session, but
                // unmountViewManager can null it.
                rentenixSession!!.unmountWebClient()
                _mainActivity = null
            }
        }
    }

    fun clearSharedFiles() {
        sharedFiles = null
    }

    /**
     * State is reset to Startup before sendEvent runs, so sendEvent's Startup filter drops the
     * Unmount event that follows.
     */
    fun clearReferences() {
        state = TLManagerState.Startup
        mainActivity?.unmountTLView()
        sendEvent(RNTLEvent.Unmount, HashMap<String, Any>())
    }

    /**
     * Builds the identifier as visit-top-requestId. For example, a session visit "abc", a top
     * fragment "def" and request id 3 give "abc-def-3"; a null part is written out as the text
     * null.
     */
    fun currentVisitIdentifier(visitIdentifier: String? = null): String {
        return "${visitIdentifier ?: rentenixSession?.getCurrentVisitIdentifier()}-${currentTopVisitIdentifier()}-${_visitRequestId}"
    }

    /**
     * Returns null when the activity has no pages, so callers never read a top fragment from an
     * empty stack.
     */
    fun currentTopVisitIdentifier(): String? {
        return if ((mainActivity?.pages?.size ?: 0) > 0) {
            mainActivity?.topFragment?.visitIdentifier
        } else {
            null
        }
    }

    private fun getEventEmitter(): DeviceEventManagerModule.RCTDeviceEventEmitter {
        return reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * The raw href is stored first. A relative href such as /tasks is then prefixed with
     * baseURLString, and a string that cannot be parsed becomes a null URL that is still passed
     * on.
     */
    fun sendVisitEvent(
        href: String?,
        params: HashMap<String, Any> = hashMapOf("action" to TLAction.advance),
        invalidateCurrentVisitId: Boolean = true
    ) {
        params["href"] = href ?: ""
        val hrefUrl = if ((href != null) && href.startsWith("/")) baseURLString + href else href
        val url = try {
            URL(hrefUrl)
        } catch (e: Exception) {
            null
        }
        sendVisitEvent(url, params, invalidateCurrentVisitId)
    }

    /**
     * This overload throws when no activity is registered. An external URL is handed to
     * handleExternalURL and no visit event follows.
     */
    fun sendVisitEvent(
        url: URL?,
        params: HashMap<String, Any>,
        invalidateCurrentVisitId: Boolean = true
    ) {
        val mainActivity = mainActivity!!
        if (handleExternalURL(activity = mainActivity, urlString = url?.toString() ?: "")) {
            return
        }

        // The caller's map is changed in place. href is replaced by the normalized URL, path is
        // added, and isWebView records whether the top fragment shows a web page.
        mainActivity?.run {
            val paramsMap = params
            if (url != null) {
                paramsMap["href"] = url.toString()
                paramsMap["path"] = url.path
            }
            paramsMap["isWebView"] = topFragment?.isWebViewVisitable ?: false

            // The visit runs only after the page's unload confirmation, so the page can still
            // cancel it.
            executeWithUnloadConfirmation(
                unloadConfirmedVisitEvent(
                    invalidateCurrentVisitId = invalidateCurrentVisitId,
                    this@TLManager,
                    activity = mainActivity,
                    url = url,
                    params = paramsMap
                )
            )
        }
    }


    /**
     * Both push-notification helpers wrap their payload in an action map and forward it to
     * JavaScript as an ExecuteAction event.
     */
    fun sendPNCommand(cmdParams: HashMap<String, *>) {
        sendExecuteAction(hashMapOf("action" to "PNCommand", "data" to cmdParams))
    }

    fun sendPNDataReceived(data: HashMap<String, *>) {
        sendExecuteAction(hashMapOf("action" to "PNDataReceived", "data" to data))
    }

    /**
     * Events are dropped while the state is Startup, except StartupUrlRegistered. The map is
     * converted on the calling thread, and only the emit itself runs on the main thread.
     */
    fun sendEvent(event: RNTLEvent, params: HashMap<String, *>) {
        if (_state == TLManagerState.Startup && event != RNTLEvent.StartupUrlRegistered) {
            TLLog.d(this, "IGNORE SEND EVENT: ${event.value}")
            return
        }
        TLLog.d(this, "SEND EVENT: ${event.value}")
        val eventData = Arguments.createMap()
        val eventParams = eventData.toWritableMap(params)
        val emitter = getEventEmitter()

        runOnMainThread {
            emitter.emit(event.value, eventParams)
        }
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available(). It returns NO_WRAP
     * Base64 because line breaks would split the single JavaScript string in
     * scriptInjectionFormat.
     */
    @Throws(IOException::class)
    fun getContentFromAssetFile(context: Context, filePath: String): String {
        val manager = context.assets
        val open = manager.open(filePath)
        val available = open.available()
        val buffer = ByteArray(available)
        open.read(buffer)
        open.close()
        val encodedContent = Base64.encodeToString(buffer, Base64.NO_WRAP)
        return encodedContent
    }

    fun handleViewMounted() {
        val params = hashMapOf<String, Any>("finished" to true)
        sendEvent(RNTLEvent.ViewMounted, params)

    }

    /**
     * The completed callback runs right after loadUrl is issued on the main thread, not once the
     * injected script has finished. An IOException from reading the asset is rethrown as a plain
     * Exception.
     */
    fun addAdditionalJavascript(
        webView: WebView,
        filePath: String,
        completed: () -> Unit
    ) {
        try {
            val encodedScript = getContentFromAssetFile(reactContext, filePath)
            val script = String.format(scriptInjectionFormat, encodedScript)
            runOnMainThread {
                webView.loadUrl("javascript:$script")
                completed()
            }
        } catch (e: IOException) {
            throw Exception("Error injecting script file into webview: ${e.toString()}")
        }
    }

    /**
     * evaluateJavascript returns its result JSON-encoded, so "false" means tlManager is not yet
     * defined and tlWebView.js is injected. Any other result, such as "true", reports
     * completed(false) at once.
     */
    fun registerTLWebViewJavascript(
        webView: WebView,
        completed: (Boolean) -> Unit
    ) {
        val self = this

        val script = "(typeof(tlManager) !== 'undefined')"
        webView.evaluateJavascript(script) { jsResponse: String ->
            if (jsResponse == "false") {
                addAdditionalJavascript(
                    webView,
                    "js/tlWebView.js",
                    scriptAddedCallback(self, webView, completed)
                )
            } else {
                completed(false)
            }
        }
    }

    /**
     * Acts only in InitialRequest. It sets the user agent, checks that the current location parses
     * as a URL, posts ViewMounted, and then advances to FirstRequest.
     */
    @Throws(MalformedURLException::class)
    fun handleInitialRequest() {

        if (state == TLManagerState.InitialRequest) {
            setWebViewAgentString(agentString)

            // ℹ️ Throws if the current location is not a valid URL
            URL(currentLocation)


            // When already on the main thread, ViewMounted is sent before the state changes to
            // FirstRequest. Otherwise it is posted and may arrive afterwards.
            runOnMainThread {
                handleViewMounted()
            }

            state = TLManagerState.FirstRequest


        }
    }

    /**
     * Only a mounted manager (one with a registered activity) is moved back to InitialRequest. The
     * next onPageFinished then repeats the initial-request handling.
     */
    fun handleAppStateRestored() {

        if (isMounted()) {
            setWebViewAgentString(agentString)
            state = TLManagerState.InitialRequest
        }
    }

    // MARK: - React Native Bridge Methods

    // MARK: - Startup
    @ReactMethod
    fun startupURL(promise: Promise) {

        // Resolves to an empty string when no startup URL is set, so JavaScript never receives
        // null.
        promise.resolve(startupURL?.toString() ?: "")
    }

    @ReactMethod
    fun clearStartupURL() {
        startupURL = null
    }

    // MARK: - View Model Lifecycle
    @ReactMethod
    @Throws(MalformedURLException::class)
    fun mountViewManager(route: ReadableMap, options: ReadableMap) {
        setAppOptions(options = options)
        Log.d("TLManager", "mountViewManager")
        Timber.d("Route ${route}")
        Timber.d("Options ${options}")
        val baseURL = options.getString("baseURL")
        Memory.putString(reactApplicationContext,"base_url",baseURL)
        val pushNotification = options.getMap("pushNotification")
        _pushNotificationEnabled = if (pushNotification == null) true else pushNotification.getBoolean("enabled")
        setupNotification = if (pushNotification != null) pushNotification.getBoolean("setupNotification") else true

        val serviceSettings = options.getMap("serviceSettings")
        instantServer = serviceSettings?.pickString("instantServer")
        annotationAuthor = serviceSettings?.pickString("userName")
        annotationAuthorId = serviceSettings?.pickDouble("userId")

        // The mount is posted to the main thread only while no session is ready. A second mount
        // request reports R.string.mounting_error instead.
        if (!_sessionReady) {
            postOnMainThread(mountViewManagerAction(options, this, route))
        } else {
            mountingError(R.string.mounting_error)
        }
    }

    /**
     * Only acts while the current activity is a MainActivity. An already Initialized manager
     * reloads the page instead of showing a dialog, and pressing OK in the dialog unmounts the
     * view manager.
     */
    fun mountingError(messageId: Int) {
        (currentActivity as? MainActivity)?.run {
            if (this@TLManager.state == TLManagerState.Initialized) {
                runOnUiThread { reload() }
                return
            }
            showOkDialog(
                this,
                localeManager.getString(R.string.error),
                localeManager.getString(messageId),
                localeManager.getString(R.string.ok), { unmountViewManager() })
        }
    }

    @ReactMethod
    fun unmountViewManager() {

        TLLog.d(this, "unmountViewManager")
        _sessionReady = false
        val mainActivity = mainActivity
        _mainActivity = null
        val session = rentenixSession
        rentenixSession = null
        // Because state is reset to Startup here, sendEvent drops the Unmount event sent in the
        // block below.
        state = TLManagerState.Startup
        if (mainActivity != null) {
            mainActivity.runOnUiThread {
                session?.cleanReferences()
                mainActivity.unmountTLView()
                sendEvent(RNTLEvent.Unmount, HashMap<String, Any>())

            }
        }
    }

    @ReactMethod
    fun engageBiometricAuthentication(reason: String?, options: ReadableMap?, promise: Promise) {
        val fingerprintAuthModule =
            reactContext.getNativeModule(FingerprintAuthModule::class.java)
        val defaultOptions = WritableNativeMap().apply {
            putBoolean("useBackground", false)
            putString("cancelText", "Cancel")
            putString("retryText", "Retry")
        }
        fingerprintAuthModule.authenticateOnActivity(
            (this.reactContext.applicationContext as MainApplication).topActivity,
            reason ?: "Authenticate",
            options ?: defaultOptions,
            { args ->
                val key = args[0] as String
                val message = args[1].toString()
                promise.reject(key, message)
            }, { args ->
                promise.resolve(true)
            },
            ConfirmDeviceCredentialCode
        )
    }

    @ReactMethod
    fun isMounted(): Boolean {

        return mainActivity != null
    }

    @ReactMethod
    fun loginStarted(data: ReadableMap, promise: Promise) {
        runOnMainThread {
            if (!data.hasKey("recovered") || !data.getBoolean("recovered")) {
                mainActivity?.let {
                    removeCachedEntries(mainActivity = it)
                    removeLocalStorageForAllExcept(
                        context = it.applicationContext,
                        null
                    )
                }
            }
            promise.resolve(true)
        }
    }

    @ReactMethod
    fun loginFinished(promise: Promise) {
        val bundle = Bundle()
        bundle.putString("value", Memory.getString("shareAppVersion"))
        firebaseAnalytics.logEvent("login", bundle)
        promise.resolve(true)
    }

    @ReactMethod
    fun logoutStarted(promise: Promise) {
        mainActivity?.networkManager?.logout()
        mainActivity?.nativeComponentsRepository?.logout()
        mainActivity?.referenceRepository?.logout()
        mainActivity?.filterManager?.logout()
        Memory.forgot("child_id")


        // Storage and token cleanup happen only with a registered activity. Without one the
        // promise is resolved straight away.
        mainActivity?.let { mainActivity ->
            runOnMainThread {
                PSPDFKitPreferences.get(mainActivity.applicationContext).resetAnnotationCreator()
                removeCachedEntries(mainActivity = mainActivity)
                removeLocalStorageForAllExcept(
                    context = mainActivity.applicationContext,
                    null
                )

                FCMModel().deleteToken()
                NotificationManagerCompat.from(reactContext).cancelAll()
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // above it. The promise resolves only after that start request.
                val intent = Intent(mainActivity, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                mainActivity.startActivity(intent)
                promise.resolve(true)
            }
        } ?: promise.resolve(true)
    }

    @ReactMethod
    fun changeLocale(locale: String) {
        this.currentLocale = locale
        postOnMainThread(changeLocaleAction(locale, this))
    }

    // MARK: - EXPORT TAB BUTTON ACTION MANAGER
    @ReactMethod
    fun showTabBarCustomizer() {
        Log.d("TLManager", "showTabBarCustomizer")
        postOnMainThread {
            (mainActivity as MainActivity).run {
                MenuCustomizationActivity.start(
                    this,
                    tabBarItems,
                    tabBarActiveItems,
                    tabBarDefaultItems
                )
            }
        }
    }

    @ReactMethod
    fun showDocumentScanner() {
        Log.d("TLManager", "showDocumentScanner")
        postOnMainThread {
            (mainActivity as MainActivity).run {
                ScanningActivity.start(this, Memory.getString("documentScanURL"))
            }
        }
    }

    @ReactMethod
    fun showDocumentScannerWithUploadURL(uploadURL:String) {
        Log.d("TLManager", "showDocumentScanner")
        postOnMainThread {
            (mainActivity as MainActivity).run {
                ScanningActivity.start(this, uploadURL)
            }
        }
    }


    // MARK: - Share authentication
    @ReactMethod
    fun updateShareAuthentication(sharedValues: ReadableMap) {
        Log.d("TLManager", "updateShareAuthentication")
        setSharePage(sharedValues)
    }

    // MARK: - Title UI Methods

    @ReactMethod
    fun updateNavigation(
        title: String,
        buttons: ReadableArray,
        options: ReadableMap
    ) {
        val visitIdentifier = options.pickString(key = "visitIdentifier")
        Log.d("TLManager", "updateNavigation: $visitIdentifier")
        postOnMainThread(updateNavigationAction(visitIdentifier, this, options, title, buttons))

    }

    @ReactMethod
    fun selectTabBarItem(item: String) {
        Log.d("TLManager", "selectTabBarItem")
        postOnMainThread {
            mainActivity?.run {
                appTabBarSelectItem(item)
            }
        }
    }

    @ReactMethod
    fun updateTabBar(tabBarConfig: ReadableMap) {
        Log.d("TLManager", "updateTabBar")
        postOnMainThread(updateTabBarAction(tabBarConfig, this))
    }

    /**
     * Unlike the show and hide variants, this always posts, and the activity's Boolean callback is
     * adapted through toggleLeftMenuCallback.
     */
    fun toggleLeftMenu(completed: (() -> Unit)?) {
        Log.d("TLManager", "toggleLeftMenu")
        postOnMainThread {
            mainActivity?.run { toggleLeftMenu(completed = toggleLeftMenuCallback(completed)) }
        }
    }

    /**
     * This and the following menu and auxiliary helpers adapt the activity's Boolean callback to a
     * no-argument one and drop the Boolean. Nothing runs when no activity is registered, and then
     * completed is never invoked.
     */
    fun showLeftMenu(completed: (() -> Unit)?) {
        Log.d("TLManager", "showLeftMenu")
        runOnMainThread {
            mainActivity?.run { showLeftMenu(completed = { completed?.invoke() }) }
        }
    }

    fun hideLeftMenu(completed: (() -> Unit)?) {
        Log.d("TLManager", "hideLeftMenu")
        runOnMainThread {
            mainActivity?.run { hideLeftMenu(completed = { completed?.invoke() }) }
        }
    }

    fun activateAuxiliaryPage(script: String, completed: (() -> Unit)?) {
        Log.d("TLManager", "activateAuxiliaryPage")
        runOnMainThread {
            mainActivity?.run {
                activateAuxiliaryView(
                    script,
                    completed = { completed?.invoke() })
            }
        }
    }

    fun deactivateAuxiliaryPage(completed: (() -> Unit)?) {
        Log.d("TLManager", "deactivateAuxiliaryPage")
        runOnMainThread {
            mainActivity?.run { deactivateAuxiliaryView(completed = { completed?.invoke() }) }
        }
    }

    fun showAuxiliaryPage(completed: (() -> Unit)?) {
        Log.d("TLManager", "showAuxiliaryPage")
        runOnMainThread {
            mainActivity?.run { showAuxiliaryView(completed = { completed?.invoke() }) }
        }
    }

    fun hideAuxiliaryPage(completed: (() -> Unit)?) {
        Log.d("TLManager", "hideAuxiliaryPage")
        runOnMainThread {
            mainActivity?.run { hideAuxiliaryView(completed = { completed?.invoke() }) }
        }
    }

    fun toggleAuxiliaryPage(completed: (() -> Unit)?) {
        Log.d("TLManager", "toggleAuxiliaryPage")
        runOnMainThread {
            mainActivity?.run { toggleAuxiliaryView(completed = { completed?.invoke() }) }
        }
    }

    /**
     * sendEvent emits on the main thread anyway. Posting the whole call here also keeps its
     * Startup check on the main thread.
     */
    fun sendExecuteAction(data: HashMap<String, Any>) {
        runOnMainThread { sendEvent(RNTLEvent.ExecuteAction, data) }
    }

    /**
     * The action name is matched against the enum names after its first letter is capitalized, so
     * showLeftMenu matches ShowLeftMenu. An unknown or missing name returns false, so the caller
     * can try another handler.
     */
    fun executeActionWithData(
        data: HashMap<String, Any>,
        completed: () -> Unit
    ): Boolean {

        val actionName = data["action"] as? String ?: "-"
        val actionData = data["data"] as? HashMap<String, Any> ?: hashMapOf()

        val action = AppBridgeActions.values().firstOrNull { "${it.name}" == actionName.capitalize() } ?: return false

        when (action) {
            // The auxiliary page is activated only when the top fragment is a web page, and the
            // cast throws if no script entry is present. Otherwise completed is called at once.
            AppBridgeActions.ActivateAuxiliaryPage -> {
                if (mainActivity?.topFragment?.isWebViewVisitable == true) {
                    val script = actionData["script"] as String
                    activateAuxiliaryPage(script, completed = completed)
                } else {
                    completed()
                }
            }

            AppBridgeActions.DeactivateAuxiliaryPage -> {
                deactivateAuxiliaryPage(completed = completed)
            }

            AppBridgeActions.ShowAuxiliaryPage -> {
                showAuxiliaryPage(completed = completed)
            }

            AppBridgeActions.HideAuxiliaryPage -> {
                hideAuxiliaryPage(completed = completed)
            }

            AppBridgeActions.ToggleAuxiliaryPage -> {
                toggleAuxiliaryPage(completed = completed)
            }

            AppBridgeActions.ShowLeftMenu -> {
                showLeftMenu(completed = completed)
            }

            AppBridgeActions.HideLeftMenu -> {
                hideLeftMenu(completed = completed)
            }

            AppBridgeActions.ToggleLeftMenu -> {
                toggleLeftMenu(completed = completed)
            }

            else -> {
            }
        }

        return true
    }

    /**
     * Tries three handlers in order: this manager, then the registered activity, then JavaScript
     * as an ExecuteAction event. Without an activity the action is only logged.
     */
    fun handleExecuteActionWithData(data: HashMap<String, Any>, completed: () -> Unit) {

        if (!executeActionWithData(data, completed)) {
            if (mainActivity != null) {
                if (!mainActivity!!.executeActionWithData(data, completed)) {
                    sendExecuteAction(data)
                }
            } else {
                TLLog.d(this, "Could not execute action: $data")
            }
        }
    }

    fun handleNotificationWithData(data: HashMap<String, Any>, completed: () -> Unit) {
        if (mainActivity != null) {
            mainActivity!!.notificationWithData(data, completed)
        } else {
            TLLog.d(this, "Could not notifiy: $data")
        }
    }

    /**
     * Since authenticatedServiceWithData always returns false, the activity always handles the
     * request, and the !! throws when none is registered.
     */
    fun handleAuthenticatedServiceWithWithData(data: HashMap<String, Any>, completed: () -> Unit) {

        if (!authenticatedServiceWithData(data, completed)) {
            if (!mainActivity!!.authenticatedServiceWithData(data, completed)) {
                print("Could not authentication with service: $data")
            }
        }
    }

    fun authenticatedServiceWithData(
        data: HashMap<String, Any>,
        completed: () -> Unit
    ): Boolean {
        return false // ℹ️ Always use the MainActivity method
    }

    @ReactMethod
    fun executeAction(actionData: ReadableMap, promise: Promise) {

        if (pendingAction != null && actionData == pendingAction) {
            // Ignore duplicated executeAction calls
            return
        }

        pendingAction = actionData
        postOnMainThread(executeActionAction(actionData, this, promise))
    }

    @ReactMethod
    fun reloadVisitable() {
        Log.d("TLManager", "reloadVisitable")
        postOnMainThread {
            mainActivity?.run { reload() }
        }
    }

    @ReactMethod
    fun reloadSession() {
        Log.d("TLManager", "reloadSession")
        postOnMainThread {
            cleanCookies()
            mainActivity?.run { reload() }
        }
    }

    @ReactMethod
    fun dismiss() {
        Log.d("TLManager", "dismiss")
        postOnMainThread {
            mainActivity?.run { finish() }
        }
    }

    @ReactMethod
    fun popToRoot() {
        Log.d("TLManager", "popToRoot")
        postOnMainThread {
            mainActivity?.run { popToRoot() }
        }
    }


    @ReactMethod
    fun back() {
        Log.d("TLManager", "back")
        postOnMainThread {
            mainActivity?.run { pop() }
        }
    }

    @ReactMethod
    fun backTo(route: ReadableMap, promise: Promise) {

        Log.d("TLManager", "backTo")
        postOnMainThread(backToAction(route, this, promise))
    }

    @ReactMethod
    fun visit(route: ReadableMap, promise: Promise) {

        Log.d("TLManager", "visit ${route.pickString(key = "href")}")

        GlobalScope.launch(CoroutineExceptionLogger.logger) {
            visitRoute(route, this@TLManager, promise)
        }


    }

    @ReactMethod
    fun debugMsg(message: String) {

        Log.d("TLManager (RN)", message)
    }

    @ReactMethod
    fun trackEvent(event: String, payload: ReadableMap) {
        val params = ReadableMapUtils.toBundle(payload)
        firebaseAnalytics.logEvent(event, params)

    }


    @ReactMethod
    fun injectJavaScript(script: String, promise: Promise) {
        Log.d("TLManager", "injectJavaScript")
        postOnMainThread {
            mainActivity?.run { injectJavaScriptWithTarget("default", script, promise) }
        }
    }

    @ReactMethod
    fun injectJavaScriptWithTarget(target: String, script: String, promise: Promise) {
        Log.d("TLManager", "injectJavaScriptWithTarget")
        postOnMainThread {
            mainActivity?.run { injectJavaScriptWithTarget(target, script, promise) }
        }
    }

    @ReactMethod
    fun showLoadingIndicator() {
        postOnMainThread {
            mainActivity?.run { requestProgressView() }
        }
    }

    @ReactMethod
    fun hideLoadingIndicator() {
        postOnMainThread {
            mainActivity?.run { clearProgressView() }
        }
    }

    private fun cleanCookies() {

        CookieManager.getInstance().run { flush() }
    }

    @ReactMethod
    fun showDialog(title: String, message: String, okButton: String, promise: Promise?) {
        postOnMainThread {
            co.quarira.mobilemanagebac.util.extension.showOkDialog(
                mainActivity as Context,
                title,
                message,
                okButton,
                dialogPromiseCallback(promise)
            )
        }

    }

    @ReactMethod
    fun showOkCancelDialog(
        title: String?,
        message: String,
        okButton: String,
        cancelButton: String,
        promise: Promise?
    ) {
        postOnMainThread {
            co.quarira.mobilemanagebac.util.extension.showOkCancelDialog(
                mainActivity as Context,
                title,
                message,
                okButton,
                cancelButton,
                callback = okCancelDialogCallback(promise)
            )
        }

    }

    @ReactMethod
    fun showOptionDialog(
        title: String,
        message: String,
        okButton: String,
        neutralButton: String,
        cancelButton: String,
        promise: Promise?
    ) {
        postOnMainThread {
            co.quarira.mobilemanagebac.util.extension.showOptionDialog(
                mainActivity as Context,
                title,
                message,
                okButton,
                neutralButton,
                cancelButton,
                callback = optionDialogCallback(promise)
            )
        }

    }

    // MARK: - RN Exports
    override fun getConstants(): MutableMap<String, Any>? {

        val map = mutableMapOf<String, Any>()

        val packageInfo = reactContext.packageManager.getPackageInfo(reactContext.packageName, 0)
        val pVersionName = packageInfo.versionName
        val pVersionCode = packageInfo.versionCode

        val screenSizeType: String =
            if ((reactContext.resources?.configuration?.screenLayout)?.and(Configuration.SCREENLAYOUT_SIZE_MASK) != null) {
                if ((reactContext.resources?.configuration?.screenLayout)?.and(
                        Configuration.SCREENLAYOUT_SIZE_MASK
                    )!! >= Configuration.SCREENLAYOUT_SIZE_LARGE
                ) {
                    "tablet"
                } else {
                    "phone"
                }
            }else{ "phone"}
        // ℹ️ Post / app initialization dependent keys
        map[APP_DEVICE_TYPE_KEY] = (screenSizeType)
        map[APP_AGENT_STRING_KEY] = agentString
        map[APP_VERSION_KEY] = pVersionName
        map[APP_BUILD_KEY] = pVersionCode.toString()
        map[APP_RELEASE_INFO] = getReleaseType().name.lowercase()
        // ℹ️ Make closest matching api version available in application
        map[API_VERSION_KEY] = "1.4.0"

        return map
    }


    /**
     * Declares the callbacks a message bridge delegate provides for locale changes, focus,
     * actions, authenticated services, notifications and activity resume and pause.
     */
    interface MsgBridgeDelegate {
        fun localeChanged(locale: Locale)
        fun resignFocus()
        fun executeActionWithData(
            activity: TLActivity,
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean

        fun authenticatedServiceWithData(
            activity: TLActivity,
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean

        fun onActivityResume(mainActivity: MainActivity)
        fun onActivityPaused(mainActivity: MainActivity)
        fun notificationWithData(
            activity: TLActivity,
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean
    }

    /**
     * Reading session here creates a new Rentenix session if none exists yet.
     */
    fun setWebViewAgentString(agentString: String) {
        session.webView.settings.userAgentString = agentString
    }

    fun removeTabBar() {
        mainActivity?.run { removeAppTabBar() }
    }

    @Throws(MalformedURLException::class)
    fun setAppOptions(options: ReadableMap) {
        _baseURLString = options.pickString(key = APPOPS_BASEURL)
        _baseURL = URL(baseURLString)
        currentLocale = options.pickString(key = "locale") ?: DEFAULT_LOCALE
        _nativeBaseURLString = options.pickString(key = APPOPS_NATIVEBASEURL) ?: "about:blank"
    }

    /**
     * The host comes from the registered activity's manager, and it is stored as null when no
     * activity is registered. The role is the first path segment of personalCalendarEndpoint, so
     * /teacher/calendar stores teacher, and a path without segments makes first() throw.
     */
    private fun setSharePage(sharePage: ReadableMap?) {
        val host = mainActivity?.tlManager?.baseURL?.host
        Memory.putString(reactApplicationContext,"shareHost",host)
        Log.d("TlManager","base url ${host}")
        if (sharePage?.hasKey("personalCalendarEndpoint") == true) {
            val role = Uri.parse(sharePage.getString("personalCalendarEndpoint")).pathSegments.first()
            Memory.putString(reactApplicationContext,"shareRole",role)
            Log.d("TlManager","parsed role ${role}")
        }
        Memory.putString(reactApplicationContext,"shareInitPage",sharePage?.getString("shareInitPage"))
        Memory.putString(reactApplicationContext,"shareSessionPath",sharePage?.getString("shareSessionPath"))
        Memory.putString(reactApplicationContext,"shareAccount",sharePage?.getString("shareAccount"))
        // A double such as 1234.0 is formatted as 1234 with no decimals. When sharePage is null,
        // the null argument is formatted as the text null.
        Memory.putString(reactApplicationContext,"shareSchoolID",String.format("%.0f",sharePage?.getDouble("shareSchoolID")))
        Memory.putString(reactApplicationContext,"shareLocale",sharePage?.getString("shareLocale"))
        if (sharePage?.hasKey("shareToken") == true) {
            Memory.putString(reactApplicationContext,"shareToken",sharePage?.getString("shareToken"))
        }
        if (sharePage?.hasKey("shareAppVersion") == true) {
            Memory.putString(reactApplicationContext,"shareAppVersion",sharePage?.getString("shareAppVersion"))
        }

        // shareURL is forgotten when it is absent or null, so an old value never survives a newer
        // update.
        if (sharePage?.hasKey("shareURL") == true && sharePage?.getString("shareURL") != null) {
            Memory.putString(reactApplicationContext,"shareURL",sharePage?.getString("shareURL"))
        } else {
            Memory.forgot("shareURL")
        }

        if (sharePage?.hasKey("child_id") == true && sharePage?.getString("child_id") != null) {
            val newChildId = sharePage?.getString("child_id")
            Log.d("TlManager","ChildId ${newChildId}")
            // A different child_id logs out the cached references before the new id is stored. The
            // IO coroutine below then reloads the references in every case.
            if (Memory.getString("child_id") != newChildId) {
                mainActivity?.referenceRepository?.logout()
            }
            Memory.putString(reactApplicationContext,"child_id",newChildId)
        }
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger.logger) {
            mainActivity?.referenceRepository?.updateReferences()
        }


        if (sharePage?.hasKey("documentScanURL") == true) {
            Memory.putString(reactApplicationContext,"documentScanURL",sharePage?.getString("documentScanURL"))
        } 
        mainActivity?.nativeComponentsRepository?.updateNativeComponents()
    }

    /**
     * Returns what the session should treat as the current page. A native top fragment reports its
     * own URL, a web fragment reports the web view's URL, and every other case, including no
     * activity or no session, yields about:blank.
     */
    override fun getCurrentLocation(): String {
        // ℹ️ In case of native navigation, return the last visited URL
        return if (rentenixSession != null && mainActivity != null) {
            val fragment = (mainActivity)?.topFragment
            when (fragment) {
                is TLNativeFragment -> {
                    fragment?.visitableURL ?: "about:blank"
                }

                is TLWebViewFragment -> {
                    val session = rentenixSession!!
                    if (session.webView != null && session.webView.url != null) {
                        session.webView.url ?: "about:blank"
                    } else {
                        "about:blank"
                    }
                }

                else -> { // ℹ️ Fallback
                    "about:blank"
                }
            }
        } else {
            "about:blank"
        }
    }

    override fun pageInvalidated() {
    }

    /**
     * The error overlay is hidden when a new visit starts.
     */
    override fun visitStarted(location: String) {
        mainActivity?.hideErrorOverlay()
    }

    /**
     * Returns without calling completed when no activity is registered. Otherwise the route runs
     * only after the unload confirmation has accepted it.
     */
    fun executeVisit(tlRoute: TLRoute, completed: ((Boolean) -> Unit)?) {
        val mainActivity = mainActivity ?: return
        executeUnloadConfirmRequest(
            tlRoute,
            activity = mainActivity,
            callback = completed
        ).invoke(visitRoute@fun() {
            // During the first request, a route with a forward URL aborts with a mounting error.
            // Any other route is forced to pop to root and replace the page, and the state moves
            // to FirstRequestPending.
            if (state == TLManagerState.FirstRequest) {
                val isNewPageForward = TLRoute.forwardURL(TLRoute.urlWithBaseURL(baseURLString!!, tlRoute.href!!))

                if (isNewPageForward) { // ℹ️ Forward next page defined
                    mountingError(R.string.mounting_error)
                    return@visitRoute
                }

                tlRoute.popToRoot = true
                tlRoute.action = TLAction.replace
                state = TLManagerState.FirstRequestPending
            }

            // A relative href such as /tasks is made absolute against baseURLString before
            // dispatch.
            if (baseURLString != null && tlRoute.href != null && tlRoute.href!!.startsWith('/')) {
                tlRoute.href = URL(baseURLString + tlRoute.href).toString()
            }

            // ℹ️ Handle The visit (Error link, external url, web page; native page, native action)
            if (tlRoute.popToRoot) {
                this.mainActivity?.popToRoot()
            }

            if (tlRoute.href != null) {
                when (tlRoute.type) {

                    // Native actions are not navigated to. Their query parameters are forwarded to
                    // JavaScript as an ExecuteAction event, and completed reports true.
                    TLRouteType.nativeAction -> {
                        val data = tlRoute.uri!!.params()
                        sendExecuteAction(data)
                        completed?.invoke(true)
                    }

                    TLRouteType.native_ -> {
                        // The /native prefix is stripped before matching, so
                        // /native/documentScanner selects the scanner branch. Unmatched paths
                        // become a native visit on the activity.
                        val path = tlRoute.url?.path?.replace("/native", "")

                        when (path) {
                            "/authenticatedService" -> {
                                val data = tlRoute.url?.params()

                                if (data?.containsKey("serviceURL") == true) {
                                    handleAuthenticatedServiceWithWithData(data)
                                }
                                completed?.invoke(false)
                            }
                            "/documentScanner" -> {
                                val data = tlRoute.url?.params()

                                if (data?.containsKey("uploadURL") == true) {
                                    showDocumentScannerWithUploadURL(data["uploadURL"] as String)
                                } else {
                                    showDocumentScanner()
                                }
                                completed?.invoke(false)
                            }
                            else -> {
                                mainActivity.visit(url = tlRoute, callback = activityVisitCallback(completed))
                            }
                        }
                    }

                    TLRouteType.web -> {
                        // External links leave the app through handleExternalURL and never call
                        // completed. The page-visit branch throws if the activity has no pages.
                        if (tlRoute.isExternalWebURL(baseURL)) {
                            handleExternalURL(activity = mainActivity, urlString = tlRoute.href!!)
                        } else {
                            val currentPage = mainActivity.pages.last()
                            // Revisiting the page already on top replaces it, so the same page is
                            // not pushed twice.
                            if (currentPage?.href == tlRoute.href) {
                                tlRoute.action = TLAction.replace
                            }

                            mainActivity.visit(url = tlRoute, callback = webVisitCallback(completed))
                        }
                    }

                    else -> {}
                }
            } else {
                // A route with no href shows a localized error dialog, and completed is not
                // invoked.
                val message = mainActivity.localeManager.getString(R.string.page_visit_invalid_url)
                showDialog(mainActivity.localeManager.getString(R.string.error), message, mainActivity.localeManager.getString(R.string.ok), null)
            }
        })
    }


    /**
     * A blank location returns before any state change or event.
     */
    override fun onPageFinished() {

        val currentLocation = getCurrentLocation()

        Log.d("TLManager", "onPageFinished (adapter): $currentLocation")

        if (currentLocation == "about:blank") {
            return
        }

        // In InitialRequest the page load triggers the initial-request handling. In any other
        // state it starts the tlWebView.js check unless one is already running, and
        // FirstRequestPending is promoted to Initialized.
        if (state == TLManagerState.InitialRequest) {

            handleInitialRequest()

        } else {
            if (!additionJSInProgress) {
                additionJSInProgress = true
                registerTLWebViewJavascript(
                    webView = session.webView
                ) { additionJSInProgress = false }
            }
            if (state == TLManagerState.FirstRequestPending) {
                // Promoting the state emits StartupFinshed, so JavaScript receives that event
                // before this page's SessionFinished event.
                state = TLManagerState.Initialized
            }
        }
        val url = URL(currentLocation)
        val map = hashMapOf("href" to url.toString(), "path" to url.path)

        sendEvent(RNTLEvent.SessionFinished, map)
    }

    /**
     * updateMenu is false only when the top fragment is a native fragment whose route came from
     * replaceLink. A web fragment yields true because its null source never equals replaceLink.
     */
    override fun visitCompleted(visitIdentifier: String?) {
        val url = TLRoute.urlWithBaseURL(baseURLString!!, currentLocation)
        val updateMenu = (mainActivity?.topFragment as? TLNativeFragment)?.route?.source != TLRequestSource.replaceLink
        visitCompleted(url = url, visitIdentifier, updateMenu)
    }

    /**
     * The activity is told first. Without a TLFragment on top no completion event is sent.
     */
    fun visitCompleted(url: URL, visitIdentifier: String?, updateMenu: Boolean) {
        mainActivity?.visitCompleted(this, url)

        val topFragment = (mainActivity?.topFragment as? TLFragment ?: return)
        Log.d(
            "TLManager",
            "visitCompleted (adapter): $url ${currentVisitIdentifier(visitIdentifier)}"
        )

        val sendCompletedEvent =
            sendCompletedEventAction(url, this, visitIdentifier, topFragment, updateMenu)

        // A pending initial native route is visited first and the completion event is sent from
        // its callback. The route is cleared right after, so it is used only once.
        if (initialNativeRoute != null) {
            mainActivity?.visit(initialNativeRoute!!, visitCompletedCallback(sendCompletedEvent))
            initialNativeRoute = null
        } else {
            sendCompletedEvent()
        }
    }


    /**
     * For a web fragment, showing is posted together with the fragment so the action can act on
     * it. Any other top fragment shows immediately.
     */
    override fun webViewRendered(showAction: Runnable) {
        if (mainActivity?.topFragment is TLWebViewFragment) {
            postOnMainThread(
                webViewRenderedAction(mainActivity?.topFragment as TLWebViewFragment, showAction)
            )
        } else {
            showAction.run()
        }
    }


    override fun visitProposedToLocationWithAction(location: String, action: String) {
        visitLocationWith(location = location, options = mapOf("action" to action))
    }

    /**
     * The request counter increases even when no activity is registered and nothing is scheduled.
     * The visit waits until the keyboard is hidden plus 100 ms, and asset locations are taken over
     * by preHandleAssetLocation.
     */
    fun visitLocationWith(location: String, options: Map<String, String>) {
        _visitRequestId += 1
        mainActivity?.runAfterKeyboardHidden(delay = 100L) { // ℹ️ Delay the visit until the keyboard is hidden
            if (preHandleAssetLocation(location)) {
                return@runAfterKeyboardHidden
            }

            try {
                val url = TLRoute.urlWithBaseURL(baseURLString!!, location)
                mainActivity!!.navigateWithoutFullScreenMode(
                    url = url,
                    completion = navigationCompletion(options, this, location = url)
                )
            } catch (error: MalformedURLException) {
                // A location that cannot be resolved against the base URL shows a fixed English
                // dialog instead of throwing.
                showDialog("Error", "Could not open Link: $location", "ok", null)
            }
        }
    }

    /**
     * Returns false before the session is ready and true once the redirect is handled. A relative
     * location makes URL throw, because only an absolute location can be parsed here.
     */
    override fun requestRedirect(location: String): Boolean? {

        if (!sessionReady) {
            return false
        }
        if (preHandleAssetLocation(location)) {
            return true
        }
        val url = URL(location)
        val map =
            hashMapOf("href" to url.toString(), "path" to url.path, "action" to TLAction.replace.toString())

        // JavaScript learns of the redirect as a replace action before the native visit is
        // executed.
        sendEvent(RNTLEvent.Redirect, map)

        executeVisit(
            TLRoute(
                null, null, null, TLAction.replace, TLRequestOrigin.native_, TLRequestSource.generic,
                location, location, arrayOf<TLActionButton>(), null, false, false, false, false
            ), null
        )

        return true
    }


    /**
     * noContent is true for codes 400 to 599, so 404 and 503 report true while 302 reports false.
     */
    override fun requestFailedWithStatusCode(statusCode: Int) {

        val params = hashMapOf<String, Any>(
            "noContent" to (statusCode >= 400 && statusCode <= 599),
            "statusCode" to statusCode
        )
        sendEvent(RNTLEvent.Error, params)
    }

    /**
     * The error is not reported directly. The sanity script first reads the Rentenix visit state,
     * and the callback receives that result with the message and code.
     */
    override fun onReceivedError(message: String, errorCode: Int) {
        // ℹ️ Preprocessing error for additional interceptions

        postOnMainThread {
            // The sanity script checks the Rentenix state before the error is reported, so the
            // callback can decide whether to intercept it. It runs on the main thread because
            // WebView evaluation must.
            BaseWebView.runJavascriptWithEval(
                webView = session.webView,
                script = rentenixSanityScript,
                onReceivedErrorCallback(message, errorCode, this)
            )
        }
    }

    /**
     * The description combines both inputs, so "Not Found" with 404 becomes "Not Found (http:
     * 404)".
     */
    override fun onReceivedHttpError(message: String, httpErrorCode: Int) {

        val params = hashMapOf<String, Any>(
            "noContent" to (httpErrorCode >= 400 && httpErrorCode <= 599),
            "statusCode" to httpErrorCode,
            "description" to ("$message (http: $httpErrorCode)")
        )

        sendEvent(RNTLEvent.Error, params)
    }

    /**
     * Lists the operations that this class calls on the registered activity, such as
     * managerStateChanged, visitCompleted, the menu and auxiliary view toggles and script
     * injection.
     */
    interface TLManagerAdapter {
        fun hideErrorOverlay()
        fun showErrorOverlay(httpErrorCode: Int)
        fun visitCompleted(manager: TLManager, url: URL)
        fun managerStateChanged(
            manager: TLManager,
            fromState: TLManagerState,
            toState: TLManagerState
        )

        fun executeActionWithData(
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean

        fun authenticatedServiceWithData(
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean

        fun notificationWithData(
            data: HashMap<String, Any>,
            completed: () -> Unit
        ): Boolean

        fun addAppTabBar(items: ArrayList<TabBarItem>)
        fun appTabBarSelectItem(item: String)
        fun updateTabBar(
            activeIds: ArrayList<String>,
            defaultIds: ArrayList<String>,
            selectedItem: String
        )

        fun updateTitle(title: String)
        fun updateNavigation(
            manager: TLManager,
            title: String,
            actionButtons: ReadableArray,
            subMenuData: ReadableArray,
            location: String
        )

        fun removeAppTabBar()
        fun reload()

        fun injectJavaScriptWithTarget(target: String, script: String, promise: Promise)
        fun toggleLeftMenu(completed: (Boolean) -> Unit)
        fun showLeftMenu(completed: (Boolean) -> Unit)
        fun hideLeftMenu(completed: (Boolean) -> Unit)
        fun activateAuxiliaryView(script: String, completed: (Boolean) -> Unit)
        fun toggleAuxiliaryView(completed: (Boolean) -> Unit)
        fun showAuxiliaryView(completed: ((Boolean) -> Unit)? = null)
        fun hideAuxiliaryView(completed: (Boolean) -> Unit)
        fun deactivateAuxiliaryView(completed: (Boolean) -> Unit)

        fun openInstantDocumentWithToken(token: String, annotationCallback: String, csrfToken: String)
    }

    /**
     * A listener gets each fragment together with the route it was created for.
     */
    interface TLPageListener {
        fun registerPage(fragment: Fragment, route: TLRoute)
    }

    @ReactMethod
    fun refreshPNDeviceInfo() {
    }

    @ReactMethod
    fun processPNCommandResult(
        cmd: ReadableMap,
        result: ReadableMap
    ) {
    }

    class TLMsgBridgeJavascriptInterface(jsReceiver: TLMsgBridgeJSReceiver) {
        var receiver: TLMsgBridgeJSReceiver = jsReceiver

        @JavascriptInterface
        fun postMessage(bridge: String, name: String, dataJSONString: String) {

            try {
                var data: JSONObject? = null
                // The strings undefined and null are what JavaScript sends for absent data. Both
                // are delivered as an empty JSONObject instead of failing to parse.
                if ((dataJSONString != "undefined") && (dataJSONString != "null")) {
                    data = JSONObject(dataJSONString)
                }

                Handler(Looper.getMainLooper()).post {
                    receiver.postMessage(bridge, name, data ?: JSONObject())
                }
            } catch (error: Exception) {
                // A parse error is reported through the receiver's showDialog directly on the
                // bridge thread, not on the main thread.
                receiver.showDialog("Error", error.message ?: "Javascript Error: JSON object", "Ok", null)
            }
        }
    }

    /**
     * The activity must implement this interface, because registerMainActivity casts it to this
     * type when it installs both bridges.
     */
    interface TLMsgBridgeJSReceiver {
        fun postMessage(bridge: String, name: String, data: JSONObject)
        fun showDialog(
            title: String,
            message: String,
            okButton: String,
            completed: Promise?,
        )
    }

    fun visitProposedLocation(route: TLRoute) {}
}
