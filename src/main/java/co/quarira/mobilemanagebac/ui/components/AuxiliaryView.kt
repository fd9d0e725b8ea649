/*
 * Shows a secondary web page in a WebView inside this FrameLayout and keeps it covered by a
 * progress overlay until a readiness handshake with the page is done. loadPage invalidates the
 * view and posts the real load. onPageFinished injects the Rentenix bridge if it is missing. The
 * page then calls setRentenixIsReady, which runs the adapter's extra JavaScript, sets finishedInit
 * and makes the page call executeAuxiliaryScript, and clientInitialized sets scriptExecuted.
 * showWebViewIfFinished fades the page in only when finishedInit and scriptExecuted are set and
 * webViewInvalid is clear, while invalidateWebView and resetToColdBoot clear that shared state
 * again. Actions from the message bridge arrive through executeActionWithData and
 * handleExecuteActionWithData, which either handle them here or hide the view and forward them to
 * the manager.
 */
package co.quarira.mobilemanagebac.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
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
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.adapter.auxiliary_view.AuxiliaryViewAdapter
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.rentenix.TLChromeClientWithFileChooser
import java.util.Locale

class AuxiliaryView : FrameLayout, TLManager.MsgBridgeDelegate {

    /**
     * Ensures the WebView is added to, and removed from, the container only once per mount cycle.
     */
    private var mounted = false

    private var _webView: TLWebView? = null
    /**
     * Throws if _webView is null; every constructor runs init, which sets it, so it is non-null
     * once construction ends.
     */
    val webView: TLWebView
        get() = _webView!!
    var adapter: AuxiliaryAdapterInterface? = null
    var finishedInit = false
    /**
     * Starts true so the first loadPageIfNecessary loads a page; loadPage's posted block clears
     * it.
     */
    var webViewInvalid = true
    private var rentenixIsReady = false
    /**
     * Set in onPageStarted and cleared by setRentenixIsReady(true) or resetToColdBoot; while it is
     * set, shouldOverrideUrlLoading lets the WebView load every link itself.
     */
    private var coldBootInProgress = false

    private var _url: String? = null
    /**
     * Setting a different value only invalidates the current page and does not load the new one,
     * so loadPage or loadPageIfNecessary must follow; assigning the same value does nothing.
     */
    var url: String?
        get() = _url
        set(value) {
            if (value != _url) {
                _url = value
                invalidateWebView()
            }
        }

    private var script: String? = null
    /**
     * Holds the script that executeAuxiliaryScript evaluates once init is done; setting it does
     * not run it.
     */
    var auxiliaryScript: String?
        get() = script
        set(value) {
            script = value
        }

    // Set by a RequiresPageSync action and consumed by execIfRequiresPageSync
    private var requiresPageSync = false

    /**
     * Runs block at most once per RequiresPageSync action; the flag is cleared only after block
     * returns, so if block throws, the flag stays set.
     */
    fun execIfRequiresPageSync(block: () -> Unit) {
        if (requiresPageSync) {
            block()
            requiresPageSync = false
        }
    }

    /**
     * Called from the page through requestAnimationFrame once setRentenixIsReady has finished its
     * chain. scriptExecuted is cleared first, so the page stays hidden until clientInitialized
     * sets it again. The script runs after a 100 ms delay, and its result is ignored if the view
     * was invalidated in the meantime.
     */
    @JavascriptInterface
    fun executeAuxiliaryScript() {
        scriptExecuted = false
        if (script != null && finishedInit) {
            webView.postDelayed({
                BaseWebView.runJavascriptWithEval(webView, script!!) { success, data, error ->
                    if (!webViewInvalid) {
                        if (success) {
                            // A script result of "false" hides the auxiliary view, then loads a
                            // blank page and clears the bridge flags.
                            if (data == "false") {
                                adapter?.activity?.hideAuxiliaryView {
                                    invalidateWebView(true)
                                    resetToColdBoot()
                                }
                            }
                        } else {
                            adapter?.activity?.showOkDialog("Error", "RNav: ${error!!.message ?: "Initialisation error"}", "OK") {
                                invalidateWebView(true)
                            }
                        }
                    }
                }
            }, 100)
        } else {
            TLLog.d(this, "Could not execute auxiliary script: $script")
        }
    }

    /**
     * Clears every readiness flag so the page cannot be shown until the full handshake repeats.
     */
    fun invalidateWebView(loadBlank: Boolean = false) {
        TLLog.d(this, "InvalidateWebview")
        webViewInvalid = true
        finishedInit = false
        scriptExecuted = false
        bridgeInjectionInProgress = false
        // Queued callbacks are dropped here without being called.
        execAfterPageLoaded.clear()
        webView.stopLoading()
        if (loadBlank) {
            // Sets _url directly rather than through the url setter, which would call
            // invalidateWebView again; onPageFinished ignores about:blank, so this load never
            // starts bridge injection.
            _url = "about:blank"
            webView.loadUrl("about:blank")
        }
        resetToColdBoot()
    }

    /**
     * Callbacks that wait for the page to be revealed; showWebViewIfFinished calls each with true.
     */
    private var execAfterPageLoaded = ArrayList<((success: Boolean) -> Unit)>()

    // Create WebView
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private fun init() {
        initWebClient()
    }

    /**
     * Calls initWebClient again, so a new WebView replaces the one made by the constructor. The
     * adapter is created before the chrome client is set, so that client gets the activity. The
     * WebView is added to the container only when the view is not already mounted.
     */
    fun mountWebView(mainActivity: TLActivity) {
        this.initWebClient()
        this.webView.settings.userAgentString = mainActivity.tlManager?.agentString + " mbapp-rnav"
        adapter = AuxiliaryViewAdapter(this, mainActivity)
        // initWebClient set this client while adapter was still null, so it is set again here with
        // the activity.
        webView.setWebChromeClient(TLChromeClientWithFileChooser(adapter?.activity))
        adapter?.registerJSInterface(this.webView)
        if (!mounted) {
            mounted = true
            initProgressView()
            findViewById<FrameLayout>(R.id.webViewContainer).addView(webView)
        }
    }

    /**
     * Detaches the activity from the adapter before dropping it; the WebView is removed, loaded
     * with about:blank and given plain clients only if it was mounted.
     */
    fun unmountWebView() {
        adapter?.unregisterSJInterface(webView)
        adapter?.activity = null
        adapter = null
        if (mounted) {
            mounted = false
            findViewById<FrameLayout>(R.id.webViewContainer).removeView(webView)
            deinitWebClient()
        }
    }

    /**
     * Builds a fresh WebView and registers this view under the reserved name, then re-adds any
     * extra interfaces recorded in javascriptInterfaces so they carry over to the new WebView.
     */
    private fun initWebClient() {
        _webView = TLWebView.createWebView(context)
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        javascriptInterfaces.forEach { (name, jsInterface) -> webView.addJavascriptInterface(jsInterface, name) }
        webView.setDownloadListener { url, _, _, _, _ ->
            print(url)
        }

        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                TLLog.d(this, "auxiliaryView page started: $url")
                coldBootInProgress = true
            }

            // Reacts only when the finished page is the one in _url and is not about:blank; any
            // other location is just logged. The JavaScript result arrives as the string "true" or
            // "false", which toBoolean turns into the injection decision.
            override fun onPageFinished(view: WebView, location: String) {
                if (location != "about:blank" && location == _url) {
                    TLLog.d(this, "auxiliaryView pageFinished: $location")
                    // The check is true when the bridge object or Rentenix is missing, meaning
                    // the bridge still has to be injected into this page.
                    webView.evaluateJavascript("((window.webView == null) || (typeof(Rentenix) === \"undefined\") || (Rentenix === null))") { result ->
                        if (result.toBoolean() && !bridgeInjectionInProgress) {
                            // Set before posting so that a second onPageFinished, arriving before
                            // injection runs, does not inject the bridge twice.
                            bridgeInjectionInProgress = true
                            adapter?.apply {
                                activity?.postOnMainThread {
                                    TLWebView.injectRentenixBridge(context, webView)
                                    TLLog.d(this, "Bridge injected")
                                    activity?.postOnMainThread {
                                        onPageFinished()
                                    }
                                }
                            }
                        } else {
                            // The bridge is already there; the reveal happens only if init and the
                            // auxiliary script are also done.
                            showWebViewIfFinished()
                        }
                    }
                } else {
                    TLLog.d(this, "different location detected: $location")
                }
            }

            /*
             ** Stops any links which should not be turbojet as they are not in assets
             **
             **
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Before Rentenix is ready, or during a cold boot, the WebView loads every url
                // itself. After that, links go to preHandleLocation, and with no activity attached
                // every navigation is blocked.
                return if (rentenixIsReady && !coldBootInProgress) {
                    // For example, once ready with an activity attached, preHandleLocation's
                    // result decides the link; if tlManager is null, the elvis gives false and the
                    // WebView loads the url itself.
                    if (adapter?.activity != null) {
                        val location = request.url.toString()
                        adapter?.activity?.let { activity ->
                            activity.tlManager?.preHandleLocation(activity, location)
                        } ?: false
                    } else {
                        true
                    }
                } else {
                    false
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures reset the handshake and reach the adapter; sub-resource
                // errors are just logged.
                if (request.isForMainFrame) {
                    resetToColdBoot()
                    adapter?.onReceivedError(error.description.toString(), error.errorCode)
                }

                TLLog.d(this, "onReceivedError: Code: ${error.errorCode} onRequest: ${request.url}")
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request.isForMainFrame) {
                    resetToColdBoot()
                    adapter?.onReceivedError(errorResponse.reasonPhrase, errorResponse.statusCode)
                }

                TLLog.d(this, "onReceivedHttpError: ${errorResponse.statusCode} onRequest: ${request.url}")
            }
        })
        // At construction adapter is null, so this client gets a null activity until mountWebView
        // sets a new one.
        webView.setWebChromeClient(TLChromeClientWithFileChooser(adapter?.activity))
    }

    /**
     * Swaps in a plain WebViewClient, so the callbacks above no longer run for the about:blank
     * load or anything after it.
     */
    private fun deinitWebClient() {
        webView.apply {
            stopLoading()
            loadUrl("about:blank")
            webViewClient = WebViewClient()
            webChromeClient = null
        }
    }

    /**
     * The overlay is made white and clickable so that it takes touches meant for the hidden
     * WebView beneath it.
     */
    fun initProgressView() {
        findViewById<FrameLayout>(R.id.progressView).setBackgroundColor(Color.WHITE)
        findViewById<FrameLayout>(R.id.progressView).isClickable = true
        progressIndicatorDelay = 0
        showProgress()
    }

    // Load and hide / show stuff
    fun hasValidLocation(): Boolean {
        // Checks only that a url is set, not that it loaded.
        return _url != null
    }

    /**
     * invalidateWebView(true) overwrites _url with about:blank, so the chosen url is saved in
     * pageUrl and restored afterwards. The real load is posted, which puts it after the
     * about:blank load and clears webViewInvalid only when it starts.
     */
    fun loadPage(location: String?) {
        TLLog.d(this, "loadPage called: $location")
        // Precedence is argument, then current _url, then adapter.currentLocation; for example,
        // loadPage(null) with _url "a" reloads "a". If all three would be null, adapter!! throws
        // when adapter is null.
        _url = location ?: _url ?: adapter!!.currentLocation
        val pageUrl = _url
        if (pageUrl != null) {
            invalidateWebView(true)
            _url = pageUrl
            showProgressView()
            Handler().post {
                webViewInvalid = false
                _url?.let { webView.loadUrl(it) }
            }
        }
    }

    fun loadPageIfNecessary() {
        // Reloads only after an invalidation, but always tries to reveal the page.
        if (webViewInvalid) loadPage(adapter!!.currentLocation)

        showWebViewIfFinished()
    }

    fun validLoadingState(): Boolean {
        return finishedInit && scriptExecuted && !webViewInvalid
    }

    /**
     * Each queued callback runs once, and the list is then replaced by an empty one.
     */
    fun showWebViewIfFinished() {
        if (validLoadingState()) {
            execAfterPageLoaded.forEach{ it(true) }
            execAfterPageLoaded = ArrayList()
            showWebViewAnimated()
        }
    }

    /**
     * Before init, or while invalid, the callback is queued until a reveal, or dropped by
     * invalidateWebView; otherwise it is called at once with false.
     */
    fun execAfterPageLoaded(afterPageLoaded: ((success: Boolean) -> Unit)) {
        if (!finishedInit || webViewInvalid) {
            execAfterPageLoaded.add(afterPageLoaded)
        } else {
            afterPageLoaded(false)
        }
    }

    /**
     * After 250 ms the container is shown and the overlay removed, and the WebView fades from the
     * alpha 0 set by showProgressView up to 1 over 250 ms.
     */
    fun showWebViewAnimated() {
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.progressView).visibility = View.GONE
            webView.animate()
                .alpha(1f)
                .setDuration(250)
                .setListener(null)
        }, 250)
    }

    /**
     * Clears only the bridge handshake flags; finishedInit and scriptExecuted keep their values.
     */
    fun resetToColdBoot() {
        bridgeInjectionInProgress = false
        rentenixIsReady = false
        coldBootInProgress = false
    }

    /**
     * The latest visit started by the page; visitRequestCompleted ignores responses for any other
     * identifier.
     */
    private var currentVisitIdentifier: String? = null

    private var bridgeInjectionInProgress = false
    private var scriptExecuted = false

    fun viewWillShow() {
    }

    fun showProgressView() {
        showProgress()
        // Alpha 0 keeps the page invisible until showWebViewAnimated fades it in.
        webView.alpha = 0f
    }

    private var progressIndicatorDelay = 0
    /**
     * Hides the overlay at once and shows it again after delay milliseconds; with the default 0 it
     * reappears on the next main-looper turn.
     */
    fun showProgress(delay: Int = 0) {
        TLLog.d(this, "showProgress called")

        findViewById<FrameLayout>(R.id.progressView).visibility = GONE
        findViewById<ProgressBar>(R.id.progressIndicator).visibility = GONE
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<FrameLayout>(R.id.progressView).visibility = VISIBLE
            findViewById<ProgressBar>(R.id.progressIndicator).visibility = VISIBLE
        }, delay.toLong())
    }

    internal fun hideProgress(delay: Int = 0) {
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<ProgressBar>(R.id.progressIndicator).visibility = GONE
            findViewById<FrameLayout>(R.id.progressView).visibility = GONE
        }, delay.toLong())
    }

    /**
     * registerJSInterface, unregisterSJInterface and onPageFinished default to doing nothing, so
     * adapters need only implement the rest.
     */
    interface AuxiliaryAdapterInterface {
        var activity: TLActivity?

        val currentLocation: String?

        fun addAdditionalJavascript(webView: WebView, completed: () -> Unit)

        fun visitProposedToLocationWithAction(location: String?, action: String?)

        fun registerJSInterface(webView: WebView) {}

        fun unregisterSJInterface(webView: WebView) {}

        fun onPageFinished() {}

        fun onReceivedError(errorMessage: String, errorCode: Int)
    }

    /**
     * Remembers the extra interfaces so that initWebClient can register them again on each new
     * WebView.
     */
    private val javascriptInterfaces = HashMap<String, Any>()
    fun addJavascriptInterface(jsInterface: Any, name: String) {
        // This name is taken by the view's own bridge interface, and replacing it would break the
        // Rentenix callbacks.
        require(name != JAVASCRIPT_INTERFACE_NAME) { "$JAVASCRIPT_INTERFACE_NAME is a reserved Javascript Interface name." }
        // A duplicate name is ignored: the first object stays registered and the new one is not
        // added.
        if (javascriptInterfaces[name] == null) {
            javascriptInterfaces[name] = jsInterface
            webView.addJavascriptInterface(jsInterface, name)
            TLLog.d(this, "Adding JavascriptInterface: $name for ${jsInterface::class.java.toString()}")
        }
    }

    fun runJavascript(functionName: String, vararg params: Any) =
            BaseWebView.runJavascript(context, webView, functionName, *params)


    // -- JAVASCRIPT INTERFACE --
    @JavascriptInterface
    fun visitProposedToLocationWithAction(location: String, action: String) {
        TLLog.d(this, "visitProposedToLocationWithAction called")
        // Posted so that the adapter runs on the main thread and not the JavaScript bridge thread.
        webView.post {
            adapter?.visitProposedToLocationWithAction(location, action)
        }
    }

    @JavascriptInterface
    fun visitStarted(visitIdentifier: String, visitHasCachedSnapshot: Boolean) {
        TLLog.d(this, "visitStarted called")

        currentVisitIdentifier = visitIdentifier
        // Each of these three page calls receives the same visit identifier, in this order.
        runJavascript("webView.changeHistoryForVisitWithIdentifier", visitIdentifier)
        runJavascript("webView.issueRequestForVisitWithIdentifier", visitIdentifier)
        runJavascript("webView.loadCachedSnapshotForVisitWithIdentifier", visitIdentifier)
    }

    @JavascriptInterface
    fun visitRequestCompleted(visitIdentifier: String) {
        TLLog.d(this, "AuxiliaryView visitRequestCompleted called")
        // TextUtils.equals also treats two nulls as equal and a null against a non-null as
        // different.
        if (TextUtils.equals(visitIdentifier, currentVisitIdentifier))
            runJavascript("webView.loadResponseForVisitWithIdentifier", visitIdentifier)
    }


    @JavascriptInterface
    fun visitRequestFailedWithStatusCode(statusCode: Int) {
        TLLog.d(this, "AuxiliaryView visitRequestFailedWithStatusCode called")
        // Runs before the error is reported; it does nothing until init has finished.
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
        resetToColdBoot()
        webView.post {
            // loadPage(null) reuses the current _url; it is posted because loadPage touches the
            // WebView and Handler, which need the main thread.
            if (hasValidLocation()) loadPage(null)
        }
    }

    @JavascriptInterface
    fun hideProgressView() {
        // Before init the overlay stays; the posted check reads rentenixIsReady when it runs, not
        // when it was posted.
        if (!finishedInit) return
        webView.post {
            if (rentenixIsReady) hideProgress()
        }
    }

    @JavascriptInterface
    fun setRentenixIsReady(rentenixIsReady: Boolean) {
        // Ignored while invalid, so a stale page cannot mark the view ready.
        if (webViewInvalid) return

        // Only a change of value acts; a repeated true or false call does nothing.
        if (this.rentenixIsReady != rentenixIsReady) {
            this.rentenixIsReady = rentenixIsReady
            if (rentenixIsReady) {
                bridgeInjectionInProgress = false
                webView.post {
                    // Order matters: the adapter's extra JavaScript must complete before
                    // finishedInit is set, and only then does the page get asked to call
                    // executeAuxiliaryScript on its next animation frame.
                    adapter?.addAdditionalJavascript(webView) {
                        finishedInit = true
                        webView.post {
                            BaseWebView.runJavascriptWithEval(
                                    webView,
                                    "window.requestAnimationFrame(function() { ${JAVASCRIPT_INTERFACE_NAME}.executeAuxiliaryScript(); });") { success, value, e ->
                                if (!success)
                                    adapter?.activity?.showOkDialog(
                                        "Error",
                                        "RNav: ${e!!.message ?: "Initialisation error"}",
                                        "OK"
                                    ) {
                                        this.invalidateWebView(true)
                                    }
                            }
                        }

                    }
                }
                // Cleared at once, before the extra JavaScript finishes, so link interception in
                // shouldOverrideUrlLoading starts right away.
                coldBootInProgress = false
            } else {
                TLLog.d(this, "RentenixSession is not ready. Resetting and throw error.")
                resetToColdBoot()
                // A change to not ready is reported as a failed request with status 500.
                visitRequestFailedWithStatusCode(500)
            }
        }
    }

    @JavascriptInterface
    fun rentenixDoesNotExist() {
        // While the bridge is being injected, Rentenix may not exist yet, so this is not treated
        // as an error.
        if (bridgeInjectionInProgress) return
        webView.post {
            TLLog.d(this, "Error instantiating rentenix_bridge.js.")
            hideProgress()
            adapter?.onReceivedError("Native Rentenix does not exist.", 500)
        }
    }

    // RNAV Auxiliary Actions

    // WebView is setup an mounted now the client is loaded. Execute all stuff to show the WebView
    fun clientInitialized(activity: TLActivity, data: HashMap<String, Any?>) {
        // The last flag of the handshake; showWebViewIfFinished reveals the page only if the other
        // conditions hold too.
        scriptExecuted = true
        activity.runOnUiThread {
            showWebViewIfFinished()
        }
    }

    override fun notificationWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        // Notifications are only logged and reported as handled.
        TLLog.d("NotificationData: $data")
        return true
    }

    override fun authenticatedServiceWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun localeChanged(locale: Locale) {
    }

    override fun resignFocus() {
        BaseWebView.runJavascriptWithEval(webView, "document.activeElement.blur()", null)
    }

    /**
     * The action name has its first letter uppercased before matching, so "openDocument" matches
     * OpenDocument. A true return means the action was handled here; false leaves it to
     * handleExecuteActionWithData.
     */
    override fun executeActionWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        val actionName = (data["action"] as? String) ?: "-"
        val actionData = (data["data"] as? HashMap<String, Any?>) ?: HashMap()
        val reloadPage = (data["reloadPage"] as? String) == "true"
        // An unknown action, including the "-" default used when no action is given, gives null
        // and is handed on as unhandled.
        val action = MsgBridgeActions.values().firstOrNull { it.name == actionName.replaceFirstChar { c -> c.uppercase() } }

        // The view stays valid only for these four actions; every other action, including an
        // unknown one, marks it invalid so the next loadPageIfNecessary reloads.
        webViewInvalid = !listOf(MsgBridgeActions.ForwardFormSubmit, MsgBridgeActions.ForwardClickAction, MsgBridgeActions.RequestAuxiliaryPage, MsgBridgeActions.ShowPopupActions).contains(action)

        when (action) {
            MsgBridgeActions.ShowPopupActions ->
                showPopupActions(activity, actionData)
            // With no String token in the data, nothing is opened.
            MsgBridgeActions.OpenDocument -> post {
                (actionData["token"] as? String)?.let { token ->
                    activity.openInstantDocumentWithToken(
                            token,
                            actionData["callback"] as? String,
                            actionData["csrfToken"] as? String
                    )
                }
            }
            MsgBridgeActions.RequiresPageSync -> {
                this.requiresPageSync = true
            }
            else -> {
                // Here reloadPage is read from the top-level data, unlike
                // handleExecuteActionWithData, which reads it from the nested data map.
                if (reloadPage) webViewInvalid = true
                return false
            }
        }
        return true
    }

    /**
     * Runs only for actions executeActionWithData leaves unhandled. The five listed actions just
     * complete; for example, "inboxChanged" becomes InboxChanged and only calls completed. Any
     * other action hides the auxiliary view and is forwarded to the manager.
     */
    fun handleExecuteActionWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?) {
        if (!executeActionWithData(activity, data, completed)) {
            val actionName = ((data["action"] as? String) ?: "").replaceFirstChar { it.uppercase() }
            val action = MsgBridgeActions.values().firstOrNull { it.name == actionName }

            when (action) {
                MsgBridgeActions.RequestAuxiliaryPage, MsgBridgeActions.InboxChanged, MsgBridgeActions.LimitTopNavigation, MsgBridgeActions.LocalNavigationPop, MsgBridgeActions.LocalNavigationPush -> {
                    completed?.invoke()
                }
                else -> {
                    val actionData = (data["data"] as? HashMap<String, Any?>) ?: HashMap()
                    val reloadPage = (actionData["reloadPage"] as? String) == "true"
                    activity.runOnUiThread {
                        if (reloadPage)
                            invalidateWebView()
                    }
                    // The action is forwarded only once the view is hidden, and completed runs
                    // when the manager has handled it.
                    activity.hideAuxiliaryView {
                        activity.tlManager?.handleExecuteActionWithData(data) {
                            completed?.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * The casts throw if id is not a String or linkArray is not an Array. An empty array shows
     * nothing; otherwise the chosen index is sent back as an ExecuteAction event with the parent
     * id.
     */
    fun showPopupActions(activity: TLActivity, data: HashMap<String, Any?>) {
        val parentId = data["id"] as String
        val linkArray = data["linkArray"] as Array<*>

        if (linkArray.isNotEmpty()) {
            activity.showPopupActions(linkArray) { idx ->
                activity.tlManager?.sendEvent(RNTLEvent.ExecuteAction, hashMapOf(
                    "target" to "auxiliaryPage",
                    "action" to "popupLink",
                    "id" to parentId,
                    "idx" to idx
                ))
            }
        }
    }

    override fun onActivityPaused(mainActivity: MainActivity) {
    }

    override fun onActivityResume(mainActivity: MainActivity) {
    }
}
