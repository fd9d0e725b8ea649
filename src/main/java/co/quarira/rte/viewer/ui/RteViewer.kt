/*
 * Shows rich-text HTML in a WebView sized to its content, with a show-more button and a loading
 * bar laid out in a ConstraintLayout. loadRte passes flags and HTML to RteViewerViewModel. While
 * the view is attached, startCollecting copies the view model's flows onto the children: loading
 * visibility, WebView height, page HTML, and the button's text and visibility. Content height is
 * measured by running JavaScript in the page through awaitWebViewHeight and is fed back through
 * onWebViewHeightMeasured. This happens when the web client signals a reload or when the view
 * model emits recalculateHeight. Clicks and load events go out through RteEventListener.
 */
package co.quarira.rte.viewer.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.R
import flowutils.collectIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import rte.viewer.viewmodel.RteViewerViewModel
import rteweb.ContentChromeClient
import rteweb.ContentWebViewClient

class RteViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * These fixed child ids let the ConstraintSet calls refer to each child, so the three
         * values must stay distinct.
         */
        private const val WEB_VIEW_ID = 201
        private const val BTN_SHOW_MORE_ID = 200
        private const val PB_LOADING_ID = 202
    }

    var eventsListener: RteEventListener? = null

    private val viewModel: RteViewerViewModel by lazy { RteViewerViewModel(context) }

    private val webView = WebView(context)
    private val btnShowMore = TextView(context)
    private val pbLoading = ProgressBar(context)

    /**
     * eventsListener is read on each callback, so received HTML goes to whichever listener is set
     * at that moment.
     */
    private val webViewClient = ContentWebViewClient { eventsListener?.onHtmlReceived(it) }
    /**
     * Takes a lambda rather than an Activity, so the Activity is looked up through the context
     * chain each time the client asks for it.
     */
    private val webChromeClient = ContentChromeClient { activity }

    /**
     * Stops startCollecting from launching a second set of collectors, and is reset on detach
     * together with cancelling collectorsJob.
     */
    private var collectorsStarted = false

    private var collectorsJob: Job? = null

    init {
        // For example, a display density of 2.0 gives 16 px, which is used as the button's padding
        // on every side.
        val eightDp = (8 * Resources.getSystem().displayMetrics.density).toInt()

        minHeight = RteViewerViewModel.buttonHeightPx
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        webView.id = WEB_VIEW_ID
        webView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.isHapticFeedbackEnabled = false
        // Consuming the long click stops the WebView's default long-press handling.
        webView.setOnLongClickListener { true }
        btnShowMore.id = BTN_SHOW_MORE_ID
        btnShowMore.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        btnShowMore.setPadding(eightDp, eightDp, eightDp, eightDp)
        btnShowMore.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.light_blue
            )
        )
        btnShowMore.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_gradient_transparent_to_white
        )
        // In details mode a click asks the host to reload, instead of expanding or collapsing the
        // content in place.
        btnShowMore.setOnClickListener {
            if (viewModel.isDetails) {
                eventsListener?.onReloadRequested()
            } else {
                viewModel.toggleShowMore()
            }
        }
        btnShowMore.visibility = GONE
        pbLoading.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, RteViewerViewModel.buttonHeightPx)
        pbLoading.id = PB_LOADING_ID
        pbLoading.visibility = GONE

        addView(webView)
        addView(btnShowMore)
        addView(pbLoading)
        // The progress bar is pinned only horizontally, and with no vertical constraint
        // ConstraintLayout places it at the top.
        addConstraint(PB_LOADING_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        addConstraint(PB_LOADING_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Constraints are applied after the children are added, so each clone sees this
        // layout's current state.
        clearConstraint(ConstraintSet.BOTTOM)
        // The button hangs from the WebView's bottom edge, so it moves down whenever the WebView's
        // height changes.
        addConstraint(BTN_SHOW_MORE_ID, ConstraintSet.TOP, WEB_VIEW_ID, ConstraintSet.BOTTOM)

        // Runs only when the view model is not already loading. The height is measured
        // asynchronously in the view tree's lifecycle scope, but onLoadFinished is called at once
        // without waiting for that measurement. If no lifecycle owner is found, no measurement is
        // launched.
        webViewClient.onReloadRequested = {
            if (!viewModel.isLoading.value) {
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    viewModel.onWebViewHeightMeasured(awaitWebViewHeight())
                }

                eventsListener?.onLoadFinished()
            }
        }
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        // Collectors follow attachment: they start on attach and are cancelled on detach, so a
        // view that is attached again starts a fresh set.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startCollecting()
            }

            override fun onViewDetachedFromWindow(v: View) {
                collectorsJob?.cancel()
                collectorsJob = null
                collectorsStarted = false
            }
        })
    }

    private val activity: Activity?
        get() {
            var context = context

            // Unwraps ContextWrapper layers until an Activity is found, and returns null if the
            // chain ends without one.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }

                context = context.baseContext
            }

            return null
        }

    // Starts observing the view model once per attachment, bound to the view tree's lifecycle.
    private fun startCollecting() {
        if (!collectorsStarted) {
            val owner = findViewTreeLifecycleOwner()
            // With no lifecycle owner yet, nothing starts and collectorsStarted stays false, so
            // the next attach tries again.
            if (owner != null) {
                collectorsStarted = true
                collectorsJob = owner.lifecycleScope.launch {
                // flowWithLifecycle, at its default state, passes values only while the owner's
                // lifecycle is at least STARTED.
                viewModel.loadingVisible.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) { pbLoading.isVisible = it }
                viewModel.webViewHeight.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) {
                        // Reassigning layoutParams, rather than only changing its height, requests
                        // a new layout pass, so the WebView and the button below it pick up the
                        // new height.
                        webView.layoutParams = webView.layoutParams.apply { height = it }
                    }
                viewModel.html.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) {
                        // The view model's host serves as the base URL, so relative links and
                        // resources in the HTML resolve against it.
                        webView.loadDataWithBaseURL(viewModel.host, it, "text/html", "UTF-8", null)
                    }
                viewModel.showMoreText.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) { btnShowMore.text = it }
                viewModel.showMoreVisible.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) { btnShowMore.isVisible = it }
                viewModel.recalculateHeight.flowWithLifecycle(owner.lifecycle)
                    .collectIn(this) {
                        // Suspends this collector until the page reports a non-zero height, then
                        // passes that height back to the view model.
                        viewModel.onWebViewHeightMeasured(awaitWebViewHeight())
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Touch listeners go to the WebView rather than to this layout.
     */
    override fun setOnTouchListener(touchListener: OnTouchListener?) {
        (webView as View).setOnTouchListener(touchListener)
    }

    fun setRteEventsListener(rteEventListener: RteEventListener) {
        this.eventsListener = rteEventListener
    }

    // Polls the rendered content height until the page reports a non-zero value.
    suspend fun awaitWebViewHeight(): Int {
        // Each pass runs a script. When both mobile-rte and redactor-styles elements exist, it
        // adds the first mobile-rte element's scrollHeight, the first redactor-styles element's
        // top and bottom margins, and 6. Otherwise it returns the document's scrollHeight.
        while (true) {
            val height = suspendCancellableCoroutine<Int> { continuation ->
                webView.evaluateJavascript(
                    """if (document.getElementsByClassName("mobile-rte").length > 0 && document.getElementsByClassName("redactor-styles").length > 0) {
                    (document.getElementsByClassName("mobile-rte")[0].scrollHeight +
                     parseInt(window.getComputedStyle(document.getElementsByClassName("redactor-styles")[0]).marginBottom) +
                     parseInt(window.getComputedStyle(document.getElementsByClassName("redactor-styles")[0]).marginTop)) + 6
                } else {
                    document.documentElement.scrollHeight
                }"""
                ) {
                    // evaluateJavascript returns its result as a string, and anything that does
                    // not parse as an Int, such as a fraction, counts as 0 and causes another try.
                    continuation.resume(it.toIntOrNull() ?: 0)
                }
            }

            if (height != 0) {
                return height
            }

            // Waits 100 ms between tries. The loop has no upper bound, so it ends only on a
            // non-zero height or when the caller's coroutine is cancelled.
            delay(100)
        }
    }

    /**
     * Works only on the show-more button, with side choosing which of its constraints is removed.
     */
    fun clearConstraint(side: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.clear(BTN_SHOW_MORE_ID, side)
        constraintSet.applyTo(this)
    }

    /**
     * Copies the current constraints, adds one zero-margin connection and applies the set back, so
     * earlier connections are kept.
     */
    private fun addConstraint(viewId: Int, side: Int, toViewId: Int, toSide: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(viewId, side, toViewId, toSide, 0)
        constraintSet.applyTo(this)
    }

    @JvmOverloads
    fun loadRte(
        rteHtml: String,
        host: String,
        canExpand: Boolean = true,
        contentLoaded: Boolean = false,
        isDetails: Boolean = false,
    ) {
        // The flags are assigned before loadContent is called, so they are already in place when
        // it runs.
        viewModel.host = host
        viewModel.canExpand = canExpand
        viewModel.contentLoaded = contentLoaded
        viewModel.isDetails = isDetails
        viewModel.loadContent(rteHtml)
    }

    /**
     * onHtmlReceived comes from the web client, onReloadRequested from a button click in details
     * mode, and onLoadFinished from the web client's reload signal when nothing is loading.
     */
    interface RteEventListener {
        fun onHtmlReceived(html: String)

        fun onReloadRequested()

        fun onLoadFinished()
    }
}
