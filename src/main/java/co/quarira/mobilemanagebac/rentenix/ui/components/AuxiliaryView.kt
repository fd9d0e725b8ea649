/*
 * A FrameLayout that hosts one web view for an auxiliary page, loads a URL into it behind a
 * progress overlay and answers the page's JavaScript bridge calls about visits, readiness and
 * errors. The adapter set by setupWebView receives page events, and the RentenixManager it exposes
 * receives actions this view does not handle itself. A set of flags shared by all methods tracks
 * each load: needsReload, pageLoaded, scriptReady and rentenixReady. Callbacks, the ready state
 * and the auxiliary script only take effect once loadPage has cleared needsReload and the ready
 * callback has set pageLoaded. setupWebView must run before a loadPage call that has no URL to
 * fall back on, because that call reads the adapter with !!.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

import app.bridge2.BridgeAction
import app.baseactivity.BaseActivity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ProgressBar
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView.WebViewHelper
import com.google.gson.GsonBuilder
import adapter.RentenixBridgeAdapter
import app.config.LocaleHelper
import java.util.Locale
import app.webview.bridge.TouchInterceptView

class AuxiliaryView : FrameLayout, RentenixManager.MsgBridgeDelegate {

    interface AuxiliaryAdapter {
        fun onWebViewCreated(webView: TouchInterceptView)
        val rentenixManager: RentenixManager?
        val currentLocation: String?
        fun registerReadyCallback(webView: TouchInterceptView, callback: () -> Unit)
        fun onPageFinished()

        fun onReceivedError(description: String, errorCode: Int)
        fun visitProposedToLocationWithAction(location: String, action: String)

        /** Drops the page bridges from [webView] when the view goes away. */
        fun detach(webView: TouchInterceptView) = onWebViewCreated(webView)
    }
    /**
     * Backing field. loadPage and invalidateWebview write it directly, so they skip the reset that
     * the url setter performs.
     */
    private var currentUrl: String? = null
    var url: String?
        get() = currentUrl
        set(value) {
            // Setting the same URL again does nothing. A new URL only resets the load state;
            // loadPage is what actually loads it.
            if (value != currentUrl) {
                currentUrl = value
                invalidateWebview(false)
            }
        }
    var adapter: AuxiliaryAdapter? = null
    var pageLoaded = false
    var scriptReady = false
    var scriptInitialized = false
    var errorReported = false
    var currentVisitIdentifier: String? = null
    /**
     * Starts true, so setRentenixIsReady and flushPendingCallbacks do nothing before the first
     * loadPage. Only loadPage and the four kept actions in executeActionWithData set it to false.
     */
    var needsReload = true
    /**
     * Each entry is called with true when flushed. invalidateWebview drops any pending entries
     * without calling them.
     */
    var pendingCallbacks = arrayListOf<(final: Boolean) -> Unit>()
    var rentenixReady = false
    var pendingReady = false
    var auxiliaryScript: String? = null
    var webViewCreated = false
    /** Whether a page load waits for rentenix to report ready. */
    val isPending: Boolean get() = pendingReady
    /** Whether the page has loaded and rentenix reported ready. */
    val isLoaded: Boolean get() = pageLoaded
    lateinit var progressView: FrameLayout
    lateinit var progressIndicator: ProgressBar
    lateinit var webViewContainer: FrameLayout

    /**
     * Created once for each AuxiliaryView, before init runs, and sized to fill whatever container
     * it is added to.
     */
    internal val webView = TouchInterceptView(MutableContextWrapper(context)).apply {
        WebViewHelper.applySettings(this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        View.inflate(context, R.layout.rentenix_auxiliary_view, this)
        progressView = findViewById(R.id.auxProgressView)
        progressIndicator = findViewById(R.id.auxProgressIndicator)
        webViewContainer = findViewById(R.id.auxWebViewContainer)
    }

    /**
     * Puts the web view into the container, bridged to [rentenixManager]; links that the app
     * handles for [host] leave the view.
     */
    fun setupWebView(host: String?, rentenixManager: RentenixManager) {
        // Call this once per view. A second call would add the same web view to the container
        // again, and addView throws for a child that already has a parent.
        val bridgeAdapter = RentenixBridgeAdapter(this, rentenixManager)
        adapter = bridgeAdapter
        bridgeAdapter.onWebViewCreated(webView)
        bridgeAdapter.addJavascriptInterfaces(webView)
        webView.webViewClient = AuxiliaryViewWebClient(this, host ?: "")
        webViewContainer.addView(webView)
        webViewCreated = true
    }

    /**
     * Clears every per-load flag and stops any load in progress. With loadBlank, it also navigates
     * to about:blank so the old page no longer shows. resetFlags additionally clears rentenixReady
     * and pendingReady.
     */
    fun invalidateWebview(loadBlank: Boolean) {
        Log.d("AuxiliaryView", "InvalidateWebview")
        needsReload = true
        pageLoaded = false
        scriptReady = false
        errorReported = false
        pendingCallbacks.clear()

        webView.stopLoading()

        if (loadBlank) {
            currentUrl = "about:blank"
            webView.loadUrl("about:blank")
        }
        resetFlags()
    }

    /**
     * The URL is chosen in order: the argument, then the current URL, then the adapter's
     * currentLocation. For example, loadPage(null) with currentUrl "x" reloads "x". needsReload is
     * cleared only after invalidateWebview has set it, which reopens the ready and flush gates for
     * this load.
     */
    fun loadPage(newUrl: String?) {
        Log.d("AuxiliaryView", "loadPage called: $newUrl")
        currentUrl = newUrl ?: currentUrl ?: adapter!!.currentLocation
        if (currentUrl != null) {
            invalidateWebview(false)
            showProgress()
            webView.alpha = 0f
            needsReload = false
            Log.d("AuxiliaryView", "Loading: $newUrl")
            webView.loadUrl(currentUrl!!)
        }
    }

    fun resetFlags() {
        errorReported = false
        rentenixReady = false
        pendingReady = false
    }

    /**
     * Each argument is encoded as JSON with HTML escaping off. For example, ("f", "a", 1) builds
     * "javascript: f("a",1);". The locale only affects formatting, and "%s" is not
     * locale-sensitive. Evaluation is posted to the main looper because bridge methods run off the
     * UI thread.
     */
    fun callWebViewFunction(functionName: String, vararg args: Any?) {
        var jsonArgs = arrayOf<String>()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        for (arg in args) {
            jsonArgs += gson.toJson(arg)
        }
        val script = "javascript: %s(%s);".format(
            Locale.forLanguageTag(LocaleHelper.getSavedLanguage()),
            functionName,
            jsonArgs.joinToString(",")
        )
        Handler(context.mainLooper).post {
            webView.evaluateJavascript(script, null)
        }
    }

    override fun notificationWithData(data: HashMap<String, Any>, callback: (() -> Unit)?) {
        Log.d("AuxiliaryView", "NotificationData: $data")
    }

    override fun executeActionWithData(data: HashMap<String, Any>, callback: (() -> Unit)?) {
        // A missing action, or one whose name (first letter uppercased) matches no BridgeAction,
        // ends the call without invoking the callback. reloadPage counts only when it is the
        // string "true".
        val action = data["action"] as? String ?: "-"
        val m = data["data"] as? HashMap<String, Any?> ?: hashMapOf()
        val reloadPage = (data["reloadPage"] as? String) == "true"
        val turboAction: BridgeAction = try {
            BridgeAction.valueOf(action.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(LocaleHelper.getSavedLocale()) else it.toString()
            })
        } catch (exception: IllegalArgumentException) {
            return
        }
        // Only these four actions keep the current page; every other recognised action marks it
        // for reload, which blocks setRentenixIsReady and flushPendingCallbacks until loadPage
        // clears the flag.
        this.needsReload = turboAction !in arrayOf(
            BridgeAction.ForwardFormSubmit,
            BridgeAction.ForwardClickAction,
            BridgeAction.RequestAuxiliaryPage,
            BridgeAction.ShowPopupActions
        )
        // Branches are keyed by the action's position in BridgeAction.
        when (turboAction.ordinal) {
            14 -> {
                // These are unchecked casts, so a missing id or a linkArray that is not an Array
                // throws. The popup returns an index, and the href at that index becomes the new
                // URL.
                val id = m["id"] as String
                val linkArray = m["linkArray"] as Array<Any?>
                if (linkArray.isNotEmpty()) {
                    adapter?.rentenixManager?.mainActivity?.showPopupActions(linkArray) { link ->
                        currentVisitIdentifier = id
                        url = (linkArray.getOrNull(link) as? Map<*, *>)?.get("href") as? String
                        loadPage(url)
                        // At this point invalidateWebview has just set pageLoaded to false, so
                        // this call only logs.
                        executeAuxiliaryScript()
                    }
                }
            }

            // These only acknowledge the action through the callback.
            2, 17, 21, 22 -> {
                callback?.invoke()
            }

            9 -> {

            }

            else -> {
                // The auxiliary page is hidden first. Only after that are the same data and
                // callback forwarded to the manager.
                adapter?.rentenixManager?.hideAuxiliaryPage {
                    if (reloadPage == true) {
                        needsReload = true
                    }
                    adapter?.rentenixManager?.executeActionWithData(data, callback)
                }
            }
        }
    }

    @JavascriptInterface
    fun visitProposedToLocationWithAction(location: String, action: String) {
        Log.d("AuxiliaryView", "visitProposedToLocationWithAction called")
        // Bridge calls arrive off the UI thread, so the adapter is called on the view's thread.
        webView.post {
            adapter?.visitProposedToLocationWithAction(location, action)
        }
    }

    override fun onVisitCompleted() {

    }

    override fun onActivityPaused(mainActivity: BaseActivity) {

    }

    override fun onActivityResume(mainActivity: BaseActivity) {

    }

    @JavascriptInterface
    fun pageInvalidated() {
        Log.d("AuxiliaryView", "pageInvalidated called")
        // Flags are reset at once on the bridge thread, while scriptInitialized is reset on the UI
        // thread.
        resetFlags()
        webView.post { scriptInitialized = false }
    }

    @JavascriptInterface
    fun visitCompleted(visitIdentifier: String, restorationIdentifier: String) {
        Log.d("AuxiliaryView", "AuxiliaryView visitCompleted called")
    }

    @JavascriptInterface
    fun visitRequestCompleted(visitIdentifier: String) {
        Log.d("AuxiliaryView", "AuxiliaryView visitRequestCompleted called")
        // The comparison is null-safe. A response is loaded only for the visit recorded by
        // visitStarted, so stale visits are ignored.
        if (TextUtils.equals(visitIdentifier, currentVisitIdentifier)) {
            callWebViewFunction("webView.loadResponseForVisitWithIdentifier", visitIdentifier)
        }
    }

    @JavascriptInterface
    fun visitRequestFailedWithStatusCode(statusCode: Int) {
        Log.d("AuxiliaryView", "AuxiliaryView visitRequestFailedWithStatusCode called")
        // This has no effect unless pageLoaded is set. The status is passed both as text and as a
        // number, for example "500" and 500.
        hideProgressView()
        webView.post {
            adapter?.onReceivedError(statusCode.toString(), statusCode)
        }
    }

    @JavascriptInterface
    fun visitStarted(visitIdentifier: String, restored: Boolean) {
        Log.d("AuxiliaryView", "visitStarted called")
        // The visit is recorded so that visitRequestCompleted can match it. The three calls below
        // reach the page in this order.
        currentVisitIdentifier = visitIdentifier
        callWebViewFunction("webView.changeHistoryForVisitWithIdentifier", visitIdentifier)
        callWebViewFunction("webView.issueRequestForVisitWithIdentifier", visitIdentifier)
        callWebViewFunction("webView.loadCachedSnapshotForVisitWithIdentifier", visitIdentifier)
    }

    @JavascriptInterface
    fun visitRendered(visitIdentifier: String) {
        Log.d("AuxiliaryView", "AuxiliaryView visitRendered called")
    }

    @JavascriptInterface
    fun rentenixDoesNotExist() {
        // Reports only once, until resetFlags, invalidateWebview or a ready signal clears
        // errorReported.
        if (errorReported) return
        webView.post {
            errorReported = true
            adapter?.onReceivedError("Rentenix not defined on AspAuxiliary responded page. Aborting", 0)
        }
    }

    override fun resignFocus() {
        // Removes focus from the focused page element.
        WebViewHelper.evaluateScript(webView, "document.activeElement.blur()", null)
    }

    override fun localeChanged(locale: Locale) {

    }

    @JavascriptInterface
    fun executeAuxiliaryScript() {
        // Waits 100 ms and then rereads auxiliaryScript, so clearing it before then skips the run.
        // The result is ignored if a reload was marked in the meantime. A result of "false" hides
        // the page and blanks the view; a failure shows a dialog, and blanks the view once the
        // dialog is dismissed.
        scriptReady = false
        val script = auxiliaryScript
        if (script != null && pageLoaded) {
            webView.postDelayed({
                val current = auxiliaryScript ?: return@postDelayed
                WebViewHelper.evaluateScript(webView, "javascript:$current".trim()) { res: Boolean, message: String?, error: Exception? ->
                    if (!needsReload) {
                        if (res) {
                            when (message) {
                                "false" -> {
                                    adapter?.rentenixManager?.hideAuxiliaryPage {
                                        invalidateWebview(true)
                                        resetFlags()
                                    }
                                }
                            }
                        } else {
                            adapter?.rentenixManager?.showOkDialog(
                                "Error",
                                "RNav: ${error!!.message ?: "Initialisation error"}",
                                "OK"
                            ) {
                                invalidateWebview(true)
                            }
                        }
                    }
                }
            }, 100)
        }
        else {
            Log.d("AuxiliaryView", "Could not execute auxiliary script: $script")
        }
    }

    @JavascriptInterface
    fun hideProgressView() {
        // Ignored until pageLoaded is true, which only the ready callback in setRentenixIsReady
        // sets.
        if (!pageLoaded) return
        webView.post {
            progressView.visibility = View.GONE
            setRentenixIsReady(true)
        }
    }

    @JavascriptInterface
    fun setRentenixIsReady(ready: Boolean) {
        // Ignored while a reload is pending, and when the state does not change. true registers
        // the ready callback on the UI thread; that callback sets pageLoaded and then flushes.
        // false resets the flags and reports the failure as status 500.
        if (needsReload) return
        if (rentenixReady == ready) return

        rentenixReady = ready

        if (ready) {
            errorReported = false
            webView.post {
                adapter?.registerReadyCallback(webView) {
                    pageLoaded = true
                    webView.post { flushPendingCallbacks() }
                }
            }
            pendingReady = false
        } else {
            Log.d("AuxiliaryView", "RentenixSession is not ready. Resetting and throw error.")
            resetFlags()
            visitRequestFailedWithStatusCode(500)
        }
    }

    /**
     * The check is posted, so the overlay hides only if the page has already loaded by the time
     * the message runs.
     */
    fun showProgress() {
        Log.d("AuxiliaryView", "showProgress called")
        progressView.visibility = VISIBLE
        progressIndicator.visibility = VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            if (pageLoaded) {
                progressView.visibility = GONE
                progressIndicator.visibility = GONE
            }
        }, 0)
    }

    fun flushPendingCallbacks() {
        // Requires a loaded page, a ready script and no pending reload. Callbacks run with true,
        // the list is replaced, and 250 ms later the auxiliary script runs if the page and script
        // are still ready.
        if (!pageLoaded || !scriptReady || needsReload) return
        pendingCallbacks.forEach { cb -> cb(true) }
        pendingCallbacks = arrayListOf()
        Handler(Looper.getMainLooper()).postDelayed({
            if (!pageLoaded || !scriptReady) return@postDelayed
            executeAuxiliaryScript()
        }, 250L)
    }

    companion object {
        /**
         * The Log calls in this class pass the same text as a literal rather than using this
         * constant.
         */
        const val TAG = "AuxiliaryView"
    }
}
