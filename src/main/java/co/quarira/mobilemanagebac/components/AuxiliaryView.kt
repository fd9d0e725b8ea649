/*
 * Hosts a TLWebView inside a FrameLayout and takes each page through a load-and-initialise
 * sequence before revealing it over a progress overlay. loadPage resets state, blanks the page and
 * loads the URL. onPageFinished injects the Rentenix bridge when it is missing, and the page then
 * calls the JavascriptInterface methods exposed under JAVASCRIPT_INTERFACE_NAME.
 * setRentenixIsReady runs the adapter's extra JavaScript and then the auxiliary script. The web
 * view fades in only when finishedInit, scriptExecuted (set by clientInitialized) and a valid web
 * view all hold, and at that moment the queued execAfterPageLoaded actions run.
 */
package co.quarira.mobilemanagebac.components

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.RNTLEvent
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.RNModules.preHandleLocation
import co.quarira.mobilemanagebac.activities.TLActivity
import co.quarira.mobilemanagebac.adapter.auxiliary_view.AuxiliaryViewAdapter
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.rentenix.TLChromeClientWithFileChooser
import java.util.Locale

/**
 * The page calls this view under this name; addJavascriptInterface refuses it for other objects,
 * and the auxiliary-script trigger uses it.
 */
val JAVASCRIPT_INTERFACE_NAME = "RentenixNative"

class AuxiliaryView: FrameLayout, TLManager.MsgBridgeDelegate {

    constructor(context: Context): super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor comes through here, so _webView is non-null from construction on.
     */
    private fun init() {
        initWebClient()
    }

    override fun localeChanged(locale: Locale) { }

    override fun onActivityPaused(mainActivity: MainActivity) { }

    override fun onActivityResume(mainActivity: MainActivity) { }

    /**
     * Set by mountWebView and cleared by unmountWebView; most callbacks reach it with ?. and do
     * nothing while unmounted.
     */
    var adapter: AuxiliaryAdapterInterface? = null
    private var _webView: TLWebView? = null
    /**
     * Starts true so that the first loadPageIfNecessary loads a page; false only once a load has
     * been posted or a forwarding action has arrived.
     */
    private var webViewInvalid = true
    private var mounted = false
    private var progressIndicatorDelay = 0
    private var _url: String? = null
    private var script: String? = null
    /**
     * Raised by the RequiresPageSync action and consumed once by execIfRequiresPageSync.
     */
    private var requiresPageSync = false
    /**
     * Actions waiting for the page to become showable; showWebViewIfFinished runs them with true,
     * and invalidateWebView drops them without calling them.
     */
    private var execAfterPageLoaded: ArrayList<(success: Boolean) -> Unit> = ArrayList()

    /**
     * Stops a second bridge injection while one is pending; rentenixDoesNotExist is also ignored
     * while it is set.
     */
    private var bridgeInjectionInProgress = false
    private var rentenixIsReady = false
    private var scriptExecuted = false
    private var finishedInit = false
    /**
     * Set when any page starts loading and cleared once Rentenix reports ready; while set, links
     * load inside the web view.
     */
    private var coldBootInProgress = false

    /**
     * Kept so that a web view recreated by initWebClient gets the same interfaces again.
     */
    private val javascriptInterfaces = HashMap<String, Any>()

    private val webViewContainer: FrameLayout
        get() = findViewById(R.id.webViewContainer)

    private val progressView: FrameLayout
        get() = findViewById(R.id.progressView)

    private val progressIndicator: ProgressBar
        get() = findViewById(R.id.progressIndicator)

     var url: String?
     get () {
         return _url
     }
     set(url) {
         // A changed URL only invalidates the view; loadPageIfNecessary or loadPage does the
         // actual load.
         if(url != _url) {
             _url = url
             invalidateWebView()
         }
     }

    var auxiliaryScript: String?
        get () {
            return script
        }
        set(script) {
            // Stored for executeAuxiliaryScript, which runs it once Rentenix init has finished.
            this.script = script
        }

    val webView: TLWebView
        get() = _webView!!

    /**
     * Runs block at most once per RequiresPageSync action.
     */
    fun execIfRequiresPageSync(block: () -> Unit) {
        if (requiresPageSync) {
            block()
            requiresPageSync = false
        }
    }

    /**
     * Each mount builds a fresh web view through initWebClient, so mounting again replaces the
     * previous one.
     */
    fun mountWebView(mainActivity: TLActivity) {
        initWebClient()
        webView.settings.userAgentString = "${mainActivity.tlManager?.agentString} mbapp-rnav"

        adapter = AuxiliaryViewAdapter(this, mainActivity)
        // Set again here because initWebClient set the chrome client before this adapter, and so
        // its activity, existed.
        webView.webChromeClient = TLChromeClientWithFileChooser(adapter?.activity as? Activity)
        adapter?.registerJSInterface(webView)

        // The overlay is reset and the web view added to the container only on the first mount
        // after an unmount.
        if (!mounted) {
            mounted = true
            initProgressView()
            webViewContainer.addView(webView)
        }
    }

    /**
     * Detaches the adapter and its activity before the container drops the web view and its
     * clients are cleared.
     */
    fun unmountWebView() {
        adapter?.unregisterSJInterface(webView)
        adapter?.activity = null
        adapter = null
        if (mounted) {
            mounted = false
            webViewContainer.removeView(webView)
            deinitWebClient()
        }
    }

    private fun initWebClient() {
        _webView = TLWebView.createWebView(context)
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        // Registers this view under the reserved name first, then restores the interfaces added
        // earlier.
        javascriptInterfaces.forEach { (name, jsInterface) -> webView.addJavascriptInterface(jsInterface, name) }

        webView.setDownloadListener { url, _, _, _, _ -> print(url) }
        webView.webViewClient = object: WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                TLLog.d(this, "auxiliaryView page started: $url")
                coldBootInProgress = true
            }

            override fun onPageFinished(view: WebView, location: String) {
                // Skipping about:blank matters because invalidateWebView(true) points _url at it;
                // results for stale locations are ignored too.
                if (location != "about:blank" && location == _url) {
                    TLLog.d(this, "auxiliaryView pageFinished: $location")

                    // The check evaluates to the string "true" when the page lacks the webView
                    // bridge object or Rentenix, in which case the bridge is injected once;
                    // otherwise the view may already be ready to show.
                    webView.evaluateJavascript("((window.webView == null) || (typeof(Rentenix) === \"undefined\") || (Rentenix === null))", object : ValueCallback<String> {
                        override fun onReceiveValue(value: String?) {
                            // bridgeInjectionInProgress keeps repeated page-finished callbacks
                            // from injecting the bridge twice; it is cleared when Rentenix
                            // reports ready or on a cold-boot reset.
                            if (value.toBoolean() && !bridgeInjectionInProgress) {
                                bridgeInjectionInProgress = true
                                // Injection runs on the main thread, and adapter.onPageFinished is
                                // posted again so that it runs after the injection step.
                                adapter?.let { adapter ->
                                    adapter.activity?.postOnMainThread {
                                        TLWebView.injectRentenixBridge(context, webView)
                                        TLLog.d(adapter, "Bridge injected")
                                        adapter.activity?.postOnMainThread {
                                            adapter.onPageFinished()
                                        }
                                    }
                                }
                            } else {
                                // The bridge is present or already being injected, so the page may
                                // already meet every showing condition.
                                showWebViewIfFinished()
                            }
                        }
                    })
                } else {
                    TLLog.d(this, "different location detected: $location")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Until Rentenix is ready and no cold boot is running, the web view loads links
                // itself; afterwards every link goes through the manager's location handling.
                return if (rentenixIsReady && !coldBootInProgress) {
                    // With no activity the load is blocked; a null tlManager lets the web view
                    // load the link itself.
                    if (adapter?.activity != null) {
                        adapter?.activity?.let { activity ->
                            activity.tlManager?.preHandleLocation(activity, request.url.toString())
                        } ?: false
                    } else {
                        // without an activity the location can't be handled, so block the load
                        true
                    }
                } else {
                    false
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures reset the Rentenix state and reach the adapter;
                // failures of sub-resources are only logged.
                if(request.isForMainFrame) {
                    resetToColdBoot()
                    adapter?.onReceivedError(error.description.toString(), error.errorCode)
                }
                TLLog.d(this, "onReceivedError: Code: ${error.errorCode} onRequest: ${request.url}")
            }

            // Same main-frame rule as onReceivedError, reporting the HTTP status code and reason
            // phrase.
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                if(request.isForMainFrame) {
                    resetToColdBoot()
                    adapter?.onReceivedError(errorResponse.reasonPhrase, errorResponse.statusCode)
                }
                TLLog.d(this, "onReceivedHttpError: ${errorResponse.statusCode} onRequest: ${request.url}")
            }
        }

        webView.webChromeClient = TLChromeClientWithFileChooser(adapter?.activity as? Activity)
    }

    /**
     * Stops loading, blanks the page and removes both clients so that no callback reaches this
     * view afterwards.
     */
    private fun deinitWebClient() {
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.webViewClient = null
        webView.webChromeClient = null
    }

    fun initProgressView() {
        progressView.setBackgroundColor(Color.WHITE)
        // A clickable overlay takes the touches meant for the web view underneath while loading.
        progressView.isClickable = true
        progressIndicatorDelay = 0
        showProgress(0)
    }

    fun hasValidLocation() = _url != null

    fun loadPage(location: String?) {
        TLLog.d(this, "loadPage called: $location")
        // The location falls back to the current _url, then to the adapter's currentLocation; with
        // neither, adapter must be set or this throws.
        _url = location ?: _url ?: (adapter!!).currentLocation
        _url?.let { newUrl ->
            invalidateWebView(true)
            // Restored because invalidateWebView(true) has just set _url to about:blank.
            _url = newUrl
            showProgressView()

            // mark the web view as valid and load the location
            Handler().post {
                webViewInvalid = false
                webView.loadUrl(_url)
            }
        }
    }

    /**
     * Always tries to reveal the page afterwards, which succeeds only if init has already
     * completed.
     */
    fun loadPageIfNecessary() {
        if (webViewInvalid) {
            loadPage((adapter!!).currentLocation)
        }
        showWebViewIfFinished()
    }

    /**
     * finishedInit comes from setRentenixIsReady, scriptExecuted from clientInitialized and
     * validity from loadPage or executeActionWithData.
     */
    fun validLoadingState(): Boolean = finishedInit && scriptExecuted && !webViewInvalid

    fun showWebViewIfFinished() {
        // all loading dependencies are ready
        if (validLoadingState()) {
            // execute all queued methods
            for (action in execAfterPageLoaded) {
                action(true)
            }
            // A fresh list, so actions added while these ran are not lost in a cleared list.
            execAfterPageLoaded = ArrayList()

            showWebViewAnimated()
        }
    }

    /**
     * Runs at once with false when init has finished on a valid view, even before the script has
     * run; otherwise it waits and later gets true.
     */
    fun execAfterPageLoaded(afterPageLoaded: (success: Boolean) -> Unit) {
        if (finishedInit && !webViewInvalid) {
            afterPageLoaded(false)
        } else {
            execAfterPageLoaded.add(afterPageLoaded)
        }
    }

    /**
     * Waits 250 ms, swaps the overlay for the container, then fades the web view in from the alpha
     * 0 set by showProgressView.
     */
    fun showWebViewAnimated() {
        Handler(Looper.getMainLooper()).postDelayed({
            webViewContainer.visibility = View.VISIBLE
            progressView.visibility = View.GONE
            webView.animate().alpha(1F).setDuration(250).setListener(null)
        }, 250)
    }

    /**
     * Clears only the bridge and Rentenix flags; loading state and queued actions are left as they
     * are.
     */
    fun resetToColdBoot() {
        bridgeInjectionInProgress = false
        rentenixIsReady = false
        coldBootInProgress = false
    }

    /**
     * Afterwards validLoadingState is false until a new load and init complete. Pending
     * execAfterPageLoaded actions are discarded.
     */
    fun invalidateWebView(loadBlank: Boolean = false) {
        TLLog.d(this, "InvalidateWebview")
        webViewInvalid = true
        finishedInit = false
        scriptExecuted = false
        bridgeInjectionInProgress = false
        execAfterPageLoaded.clear()
        webView.stopLoading()

        if (loadBlank) {
            _url = "about:blank"
            webView.loadUrl("about:blank")
        }

        resetToColdBoot()
    }

    /**
     * Zero alpha hides the web view while the overlay shows, and showWebViewAnimated fades it back
     * in.
     */
    fun showProgressView() {
        showProgress(0)
        webView.alpha = 0F
    }

    /**
     * Both views are hidden at once and reappear after delay ms, so a short load can finish before
     * the overlay flashes.
     */
    fun showProgress(delay: Int) {
        TLLog.d(this, "showProgress called")

        progressView.visibility = View.GONE
        progressIndicator.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed({
            progressView.visibility = View.VISIBLE
            progressIndicator.visibility = View.VISIBLE
        }, delay.toLong())
    }

    /**
     * Posted even with zero delay, so it runs after anything already queued on the main looper.
     */
    internal fun hideProgress(delay: Int = 0) {
        Handler(Looper.getMainLooper()).postDelayed({
            progressIndicator.visibility = View.GONE
            progressView.visibility = View.GONE
        }, delay.toLong())
    }

    fun addJavascriptInterface(jsInterface: Any, name: String) {
        if (name == JAVASCRIPT_INTERFACE_NAME) {
            throw IllegalArgumentException("$JAVASCRIPT_INTERFACE_NAME is a reserved Javascript Interface name.")
        }
        else if (javascriptInterfaces[name] == null) {
            javascriptInterfaces[name] = jsInterface
            webView.addJavascriptInterface(jsInterface, name)
            TLLog.d(this, "Adding JavascriptInterface: $name for ${jsInterface.javaClass}")
        }
    }

    fun runJavascript(functionName: String, vararg params: Any) {
        TLWebView.runJavascript(context, webView, functionName, *params)
    }

    @JavascriptInterface
    fun visitProposedToLocationWithAction(location: String, action: String) {
        TLLog.d(this, "visitProposedToLocationWithAction called")

        // Page callbacks arrive on a WebView background thread, so adapter work is posted to the
        // view's thread.
        webView.post {
            adapter?.visitProposedToLocationWithAction(location, action)
        }
    }

    /**
     * Only the most recent visit's response is loaded; completions of older visits are ignored.
     */
    private var currentVisitIdentifier: String? = null
    @JavascriptInterface
    fun visitStarted(visitIdentifier: String, visitHasCachedSnapshot: Boolean) {
        TLLog.d(this, "visitStarted called")

        // Records the visit and asks the page to change history, issue the request and load any
        // cached snapshot, in that order.
        currentVisitIdentifier = visitIdentifier
        runJavascript("webView.changeHistoryForVisitWithIdentifier", visitIdentifier)
        runJavascript("webView.issueRequestForVisitWithIdentifier", visitIdentifier)
        runJavascript("webView.loadCachedSnapshotForVisitWithIdentifier", visitIdentifier)
    }

    @JavascriptInterface
    fun visitRequestCompleted(visitIdentifier: String) {
        TLLog.d(this, "AuxiliaryView visitRequestCompleted called")

        if (TextUtils.equals(visitIdentifier, currentVisitIdentifier)) {
            runJavascript("webView.loadResponseForVisitWithIdentifier", visitIdentifier)
        }
    }

    @JavascriptInterface
    fun visitRequestFailedWithStatusCode(statusCode: Int) {
        TLLog.d(this, "AuxiliaryView visitRequestFailedWithStatusCode called")
        // Hides the overlay only if init has finished and Rentenix is ready, then reports the
        // status code to the adapter.
        hideProgressView()

        webView.post {
            adapter?.onReceivedError("Request with Error: $statusCode", statusCode)
        }
    }

    @JavascriptInterface
    fun visitRendered(visitIdentifier: String) {
        TLLog.d(this, "AuxiliaryView visitRendered called")
    }

    @JavascriptInterface
    fun visitCompleted(visitIdentifier: String, restorationIdentifier: String) {
        TLLog.d(this, "AuxiliaryView visitCompleted called")
    }

    @JavascriptInterface
    fun pageInvalidated() {
        TLLog.d(this, "pageInvalidated called")
        // Resets at once, then reloads the current _url on the view's thread; nothing happens
        // while _url is null.
        resetToColdBoot()

        webView.post {
            if (hasValidLocation()) loadPage(null)
        }
    }

    @JavascriptInterface
    fun hideProgressView() {
        // Before init finishes the overlay stays; the ready flag is read when the posted block
        // runs, not when the call arrives.
        if(!finishedInit) {
            return
        }
        webView.post {
            if (rentenixIsReady) {
                hideProgress()
            }
        }
    }

    @JavascriptInterface
    fun setRentenixIsReady(rentenixIsReady: Boolean) {
        // Reports from a page that was invalidated meanwhile are ignored, and repeated reports of
        // the same value do nothing.
        if (webViewInvalid) return
        if (this.rentenixIsReady != rentenixIsReady) {
            this.rentenixIsReady = rentenixIsReady

            if (rentenixIsReady) {
                bridgeInjectionInProgress = false

                webView.post {
                    // Once the adapter's extra JavaScript completes, init counts as finished, and
                    // the auxiliary script is triggered on the page's next animation frame.
                    adapter?.addAdditionalJavascript(webView) {
                        finishedInit = true

                        webView.post {
                            TLWebView.runJavascriptWithEval(webView, "window.requestAnimationFrame(function() { $JAVASCRIPT_INTERFACE_NAME.executeAuxiliaryScript(); });") {
                                success, _, error ->
                                if (!success) {
                                    // If the trigger fails, the user sees the error, and
                                    // confirming blanks and invalidates the view.
                                    adapter?.activity?.let { activity ->
                                        activity.showOkDialog("Error", "RNav: ${error!!.message ?: "Initialisation error"}", "OK") {
                                            invalidateWebView(true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Cleared right away, before the posted init work runs, so link interception
                // starts immediately.
                coldBootInProgress = false
            } else {
                TLLog.d(this, "RentenixSession is not ready. Resetting and throw error.")
                resetToColdBoot()
                // Rentenix going from ready to not ready is reported to the adapter as a 500
                // error.
                visitRequestFailedWithStatusCode(500)
            }
        }
    }

    @JavascriptInterface
    fun rentenixDoesNotExist() {
        // A missing Rentenix is expected while the bridge is being injected; otherwise the overlay
        // is hidden and a 500 is reported.
        if (bridgeInjectionInProgress) return

        webView.post {
            TLLog.d(this, "Error instantiating rentenix_bridge.js.")
            hideProgress()
            adapter?.onReceivedError("Native Rentenix does not exist.", 500)
        }
    }

    @JavascriptInterface
    fun executeAuxiliaryScript() {
        // Cleared first so the page cannot be revealed until clientInitialized runs again after
        // this script.
        scriptExecuted = false

        if (script != null && finishedInit) {
            // Runs the script 100 ms later and ignores the outcome if the view was invalidated in
            // the meantime.
            webView.postDelayed({
                TLWebView.runJavascriptWithEval(webView, script!!) { success, result, error ->
                    if (!webViewInvalid) {
                        if (success) {
                            // A script result of the string "false" hides the auxiliary view, then
                            // blanks and resets it.
                            if (result == "false") {
                                adapter?.activity?.hideAuxiliaryView {
                                    invalidateWebView(true)
                                    resetToColdBoot()
                                }
                            }
                        } else {
                            adapter?.activity?.let { activity ->
                                activity.showOkDialog("Error", "RNav: ${error!!.message ?: "Initialisation error"}", "OK") {
                                    invalidateWebView(true)
                                }
                            }
                        }
                    }
                }
            }, 100)
        } else {
            TLLog.d(this, "Could not execute auxiliary script: $script")
        }
    }

    fun clientInitialized(activity: TLActivity, data: HashMap<String, Any?>) {
        // The second half of validLoadingState; the reveal runs on the UI thread because
        // showWebViewIfFinished touches views.
        scriptExecuted = true
        activity.runOnUiThread {
            showWebViewIfFinished()
        }
    }

    fun viewWillShow() { }

    /**
     * Only logs the data and reports the notification as handled.
     */
    override fun notificationWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        TLLog.d("NotificationData: $data")
        return true
    }

    override fun authenticateServiceWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun resignFocus() {
        // Removes focus from the focused page element, which typically dismisses the soft
        // keyboard.
        TLWebView.runJavascriptWithEval(webView, "document.activeElement.blur()", null)
    }

    /**
     * Returns true only for RequiresPageSync, ShowPopupActions and OpenDocument; every other
     * action, known or not, is left to the caller.
     */
    override fun executeActionWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {

        val action = (data["action"] as? String) ?: "-"
        // The elvis binds tighter than ==, so reload is true only when reloadPage is the string
        // "true".
        val reload = (data["reloadPage"] as? String) ?: "false" == "true"

        // A missing action ("-") or an unknown one gives null and is treated as unhandled.
        val actionType = MsgBridgeActions.values().firstOrNull { it.name == action.capitalize() }

        // The three forwarding actions mark the view valid and every other action marks it
        // invalid. For example, forwardClickAction becomes ForwardClickAction, sets it valid and
        // returns false.
        when (actionType) {
            MsgBridgeActions.ForwardFormSubmit, MsgBridgeActions.ForwardClickAction, MsgBridgeActions.RequestAuxiliaryPage -> {
                webViewInvalid = false
            }
            else -> {
                webViewInvalid = true
            }
        }

        return when (actionType) {
            MsgBridgeActions.RequiresPageSync -> {
                requiresPageSync = true
                true
            }
            MsgBridgeActions.ShowPopupActions -> {
                // A missing or non-map payload becomes an empty map.
                showPopupActions(activity, (data["data"] as? HashMap<String, Any?>) ?: HashMap<String, Any?>())
                true
            }
            MsgBridgeActions.OpenDocument -> {
                // Without a String token nothing opens, yet the action still counts as handled;
                // callback and csrfToken may be null.
                val token = data["token"] as? String
                token?.let {
                    val callback = data["callback"] as? String
                    val csrfToken = data["csrfToken"] as? String
                    activity.openInstantDocumentWithToken(token, callback, csrfToken)
                }
                true
            }
            else -> {
                // An unhandled action with reloadPage "true" is invalidated even if it was one of
                // the forwarding actions.
                if (reload) webViewInvalid = true
                false
            }
        }
    }

    /**
     * Actions left unhandled by executeActionWithData either finish at once or go to the manager
     * after the view hides.
     */
    fun handleExecuteActionWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?) {
        // actions not handled by this view are forwarded after hiding it
        if (!executeActionWithData(activity, data, completed)) {
            val action = ((data["action"] as? String) ?: "").capitalize()

            // These navigation and inbox actions only complete here; the view is not hidden.
            if (MsgBridgeActions.values().firstOrNull { it.name == action } in arrayOf(
                            MsgBridgeActions.LimitTopNavigation,
                            MsgBridgeActions.RequestAuxiliaryPage,
                            MsgBridgeActions.LocalNavigationPop,
                            MsgBridgeActions.LocalNavigationPush,
                            MsgBridgeActions.InboxChanged
                    )) {
                completed?.invoke()
                return
            }

            // Reads reloadPage from the nested data map, unlike executeActionWithData, which reads
            // the top level.
            val reloadPage = ((data["data"] as? HashMap<String, Any?>) ?: HashMap())["reloadPage"] as? String == "true"

            activity.runOnUiThread {
                if (reloadPage) invalidateWebView()
            }

            // The manager gets the action only after hiding finishes, and completed fires when the
            // manager reports back; with no tlManager, completed is not invoked.
            activity.hideAuxiliaryView {
                activity.tlManager?.handleExecuteActionWithData(data) { completed?.invoke() }
            }
        }
    }

    fun showPopupActions(activity: TLActivity, data: HashMap<String, Any?>) {
        // data must hold a String id and an Array linkArray, because the casts are unchecked.
        val id = data["id"] as String
        val linkArray = data["linkArray"] as Array<*>
        // An empty link list shows nothing; a chosen index goes back as an ExecuteAction event
        // naming this id and idx.
        if (linkArray.isNotEmpty()) {
            activity.showPopupActions(linkArray) { idx ->
                activity.tlManager?.sendEvent(RNTLEvent.ExecuteAction, hashMapOf(
                        "target" to "auxiliaryPage",
                        "action" to "popupLink",
                        "id" to id,
                        "idx" to idx
                ))
            }
        }
    }

    /**
     * Callbacks the view makes into its owner; activity is set to null on unmount, and callers
     * reach it through ?..
     */
    interface AuxiliaryAdapterInterface {
        var activity: TLActivity?
        val currentLocation: String?
        fun onPageFinished()
        fun onReceivedError(errorMessage: String, errorCode: Int)
        fun registerJSInterface(webView: android.webkit.WebView)
        fun unregisterSJInterface(webView: android.webkit.WebView)
        fun addAdditionalJavascript(webView: android.webkit.WebView, completed: () -> Unit)
        fun visitProposedToLocationWithAction(location: String, action: String)
    }
}
