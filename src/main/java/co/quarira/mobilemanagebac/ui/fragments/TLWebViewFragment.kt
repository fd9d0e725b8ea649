/*
 * Shows a page of the activity's shared web-view session inside this fragment, with a collapsible
 * grid of sub-title tabs above it. The route is visited by assignRoute when restoring and by
 * onResume otherwise, both binding the session to this fragment's RentenixView. Scroll events from
 * the web view go to scrollPositionChanged, which shrinks the tab container and switches the grid
 * between several vertical rows and one horizontal row. Page JavaScript calls back through
 * notificationWithData and executeActionWithData, driving the redactor, unload confirmation, local
 * navigation stack, full screen and action buttons. The topNav height functions return dp,
 * converted with getPx before layout, and updateScrollViewInsets sends them to the page as insets.
 */
package co.quarira.mobilemanagebac.ui.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.data.entity.LocalNavItem
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.activities.TopNavigationDelegate
import co.quarira.mobilemanagebac.adapter.listener.OnItemClickListener
import co.quarira.mobilemanagebac.adapter.subtitle.SubtitlesAdapter
import co.quarira.mobilemanagebac.ui.components.AuxiliaryView
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.components.MsgBridgeActions
import co.quarira.mobilemanagebac.ui.components.MsgBridgeBasicInputNotifications
import co.quarira.mobilemanagebac.ui.components.MsgBridgeRedactorNotification
import co.quarira.mobilemanagebac.ui.components.enhancements.ImageGallery
import co.quarira.mobilemanagebac.ui.components.enhancements.Redactor
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.extension.getDp
import co.quarira.mobilemanagebac.util.extension.getPx
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import co.quarira.rentenix.TurbolinkWebView
import co.quarira.rentenix.RentenixView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import java.util.Locale
import kotlin.math.ceil
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import timber.log.Timber

/**
 * Has the same value as the literal key used by newInstance and onCreate.
 */
const val ROUTE_PARAM = "PARAM_ROUTE"

class TLWebViewFragment : TLFragment(), TLManager.MsgBridgeDelegate, TopNavigationDelegate {

    private var subtitleAdapter: SubtitlesAdapter? = null
    private var subtitleManager: GridLayoutManager? = null
    /**
     * True while updateSubTitles rebuilds the tab data; the scroll-change listener ignores scroll
     * events during that time.
     */
    private var initTab = false
    private var subTitleHidden = false
    private var isTopNavLimited = false
    /**
     * When set, onResume reselects the tab that matches the route href.
     */
    private var subtitleSelectionInvalid = false
    private var wasKeyboardShowing = false
    /**
     * Both are set by the SetUnloadPageConfirm action; a non-empty message makes requestPageUnload
     * ask the user first, and the flag makes it run the page's confirm function.
     */
    private var unloadConfirmFunction = false
    private var unloadConfirmMessage: String? = null
    /**
     * In-page navigation stack whose last entry is the current one; back pops it instead of
     * removing the fragment.
     */
    private var localNavItems: Array<LocalNavItem> = arrayOf()
    private var redactor: Redactor? = null
    /**
     * Href of the selected tab, passed to the adapter as its highlighted item.
     */
    private var currentLocation: String = ""
    /**
     * Entries shown by actionsButtonClicked, replaced by updateActionButton.
     */
    var actionButtons: ReadableArray = Arguments.createArray()

    var subTitlesHidden: Boolean
        get() {
            return subTitleHidden
        }
        set(value) {
            // Acts only on a real change, and relayouts only when this is the activity's current
            // fragment: hidden sets the top margin to 0, shown sets it to the minimum height in
            // px.
            if (value != subTitleHidden) {
                subTitleHidden = value
                if (isActiveFragment()) {
                    updateTLContainerMargin(
                        if (value) 0 else topNavMinimumHeight().getPx()
                    )
                    updateSubTitlesLayout()
                }
            }
        }

    fun isActiveFragment(): Boolean {
        // Identity check against the fragment the MainActivity considers current.
        return (this.activity as? MainActivity)?.currentFragment == this
    }

    override fun willRemoveOnBackPressed(): Boolean {
        // With stack [a, b], b is popped and the page is told localNavigationChange('b', 'a');
        // after the last pop, the route path is the current path. It returns false so the fragment
        // stays, and true only when the stack was already empty.
        if (localNavItems.isNotEmpty()) {
            val lastPath = localNavItems.last().path
            localNavigationPop()
            val currentPath = if (localNavItems.isNotEmpty()) localNavItems.last().path else tlRoute?.url?.path.orEmpty()
            (this.activity as? MainActivity)?.let { activity ->
                BaseWebView.runJavascriptWithEval(
                    activity.session.webView,
                    "tlManager.localNavigationChange('${lastPath}', '${currentPath}')",
                    willRemoveOnBackPressedCallback()
                )
            }
            return false
        } else {
            return true
        }
    }

    override fun enterFullScreen() {
        super.enterFullScreen()
        // Full screen marks the route for a cold boot, turns off pull to refresh and recalculates
        // insets, because the topNav heights drop to 0 in full screen.
        tlRoute?.coldBoot = true
        view!!.findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(true)
        updateScrollViewInsets()
    }

    override fun leaveFullScreen() {
        super.leaveFullScreen()
        view!!.findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(false)
        updateScrollViewInsets()
    }

    override fun setupActionsButton(button: ImageButton) {
        // Starts hidden; updateActionButton shows it once there is data.
        button.visibility = View.GONE
        button.isEnabled = true
        button.alpha = 1f
        button.setImageDrawable(requireContext().getDrawable(R.drawable.actions_button_selector))
        button.setColorFilter(0)
    }

    override fun setupRightButton(button: ImageButton) {
        button.visibility = View.GONE
        button.isEnabled = true
        button.alpha = 1f
        button.setImageDrawable(requireContext().getDrawable(R.drawable.auxiliarypage_selector))
        button.setColorFilter(0)
    }

    override fun actionsButtonClicked(activity: TLActivity) {
        // Converts the bridge array to a typed array; with no entries no popup is shown.
        val actionButtons = actionButtons.toArrayList().toTypedArray()
        if (actionButtons.isNotEmpty()) {
            activity.showPopupActions(actionButtons, actionsButtonClickedAction(activity))
        }
    }

    override fun rightButtonClicked(activity: TLActivity) {
        // Requires the activity to implement TLManagerAdapter, or the cast throws.
        activity.hideSoftKeyboard()
        (activity as TLManager.TLManagerAdapter).showAuxiliaryView()
    }

    fun localNavigationPush(path: String, title: String?) {
        val navItem = LocalNavItem(path, title)
        this.localNavItems += navItem
        // The title changes only when the pushed entry has one.
        navItem.title?.let {
            this.updateTitle(it)
        }
        this.updateBackButton()
    }

    fun localNavigationPop() {
        if (this.localNavItems.isNotEmpty()) {
            this.localNavItems = this.localNavItems.dropLast(1).toTypedArray()
            if (this.localNavItems.isNotEmpty()) {
                // Falls back to the route title when the new top entry has no title or the stack
                // is empty.
                this.updateTitle(this.localNavItems.last().title ?: this.tlRoute?.title)
            } else {
                this.updateTitle(this.tlRoute?.title)
            }
            this.updateBackButton()
        }
    }

    fun localNavigationClear() {
        if (this.localNavItems.isNotEmpty()) {
            this.localNavItems = arrayOf()
            this.updateTitle(this.tlRoute?.title)
            this.updateBackButton()
        }
    }

    private fun updateBackButton() {
        val activity = (this.activity as? MainActivity)
        // The back button stays visible while any local navigation entry remains.
        activity?.updateBackButton(this.localNavItems.isNotEmpty())
    }

    override fun requestPageUnload(requestComplete: (Boolean) -> Unit) {
        // The dialog is shown only for a non-empty confirm message and a MainActivity host;
        // otherwise TLFragment's default unload handling applies.
        if (unloadConfirmMessage?.length ?: 0 > 0) {
            (this.activity as? MainActivity)?.let { activity ->
                val localeManager = (this.activity as TLActivity).localeManager
                showOkCancelDialog(
                    activity,
                    null,
                    unloadConfirmMessage!!,
                    localeManager.getString(R.string.ok),
                    localeManager.getString(R.string.cancel)
                ) { ok ->
                    if (ok) {
                        // With a page confirm function, the result is reported through the
                        // JavaScript callback after the page runs it; otherwise it is reported at
                        // once.
                        if (unloadConfirmFunction) {
                            BaseWebView.runJavascriptWithEval(
                                activity.session.webView,
                                "tlManager.unloadPageConfirmed();",
                                requestPageUnloadConfirmed(requestComplete, ok)
                            )
                        } else {
                            requestComplete(ok)
                        }
                        // Cleared after OK so the next unload is not asked again.
                        unloadConfirmMessage = null
                        unloadConfirmFunction = false
                    } else {
                        // On cancel, the progress and refresh animation started for the navigation
                        // are stopped before reporting false.
                        view!!.findViewById<RentenixView>(R.id.rentenixView).hideProgress()
                        view!!.findViewById<RentenixView>(R.id.rentenixView).clearRefreshingAnimation()
                        requestComplete(ok)
                    }
                }
            }
        } else {
            super.requestPageUnload(requestComplete)
        }
    }

    fun topNavResizingActive(): Boolean {
        var result = false
        (this.activity as? MainActivity)?.let { activity ->
            (activity.session.webView as? TurbolinkWebView)?.let { webView ->
                val hiddenHeight =
                    topNavContainerHeight().getPx() - topNavMinimumHeight().getPx()
                // True only when the container can collapse and the page scrolls further than the
                // collapsible part; e.g. a 72dp container with a 40dp minimum needs a scroll range
                // above 32dp in px.
                result = (hiddenHeight > 0 && webView.scrollRangeY > hiddenHeight)

            }
        }

        return result
    }

    fun topNavPortraitHeight(): Int {
        val tabItemsPerRow = resources.getInteger(R.integer.subTitleItemsPerRow)
        // Zero rows in full screen or when hidden; otherwise rows = ceil(items / itemsPerRow), so
        // 7 items at 4 per row give 2 rows.
        val requiredRows =
            if (isFullScreen || subTitleHidden) 0.0f else ceil(
                subtitleAdapter?.itemCount?.toFloat()?.div(tabItemsPerRow)
                    ?: 0.0f
            )
        val maxHeight =
            resources.getDimension(R.dimen.subTitleMaxHeight).toInt().getDp()

        return when {
            // Two rows give 2*27 + 1*5 + 13 = 72dp, capped at the subTitleMaxHeight dimension
            // converted to dp.
            requiredRows > 0 -> Math.min(
                maxHeight,
                (requiredRows * SUBTITLE_ROW_HEIGHT + (requiredRows - 1) * SUBTITLE_ROW_INNERSPACE + SUBTITLE_MARGINS).toInt()
            )

            else -> 0
        }
    }

    fun topNavLandscapeHeight(): Int {
        // Landscape always uses a single row, so any item count gives 27 + 0 + 13 = 40dp.
        val rows = if ((subtitleAdapter?.itemCount ?: 0) > 0) 1 else 0
        return when {
            rows > 0 -> rows * SUBTITLE_ROW_HEIGHT + (rows - 1) * SUBTITLE_ROW_INNERSPACE + SUBTITLE_MARGINS
            else -> 0
        }
    }

    fun topNavMinimumHeight(): Int {
        // 40dp is one row plus margins, matching topNavLandscapeHeight; it is 0 with no tabs, in
        // full screen or when hidden.
        return if ((subtitleAdapter?.itemCount ?: 0) > 0 && !isFullScreen && !subTitleHidden) 40 else 0
    }

    fun topNavContainerHeight(): Int {
        return when {
            // A limited top navigation uses the single-row landscape height even in portrait.
            this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isTopNavLimited -> topNavLandscapeHeight()
            else -> topNavPortraitHeight()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Same key as ROUTE_PARAM.
            tlRoute = it.getParcelable("PARAM_ROUTE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tlwebview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            // A saved route replaces the one from the arguments.
            tlRoute = it.getParcelable("Route")
        }

        // Toolbar and tab list start hidden; updateSubTitlesLayout shows the list once there are
        // tabs.
        view.findViewById<HorizontalScrollView>(R.id.redactorToolbar).visibility = View.GONE
        // Requires a MainActivity host, or the cast throws.
        redactor = Redactor((this.activity as MainActivity), this)

        view.findViewById<RecyclerView>(R.id.sub_titles_list).visibility = View.GONE

        // Visits right away only when restoring from saved state; on a fresh creation onResume
        // performs the visit. Requires a route from the arguments or the saved state.
        assignRoute(tlRoute!!, null != savedInstanceState)

        // The fullscreen button is handed to the redactor rather than toggling full screen here.
        view.findViewById<ImageButton>(R.id.fullscreen_button).let { button ->
            button.setOnClickListener { v ->
                redactor?.accessoryButtonPressed(v as ImageButton)
            }
        }
    }

    override fun onDestroyView() {
        // clean up redactor
        hideRedactor()
        redactor = null

        // Removes the listener so the button no longer holds the lambda that reaches this
        // fragment.
        view!!.findViewById<ImageButton>(R.id.fullscreen_button).let { button ->
            button.setOnClickListener(null)
        }

        super.onDestroyView()
    }

    override fun prepareReuse() {
        // Resets per-page state so a reused fragment starts with visible tabs, no screenshot and
        // no redactor.
        subTitleHidden = false
        removeScreenshot()
        hideRedactor()
    }

    fun removeScreenshot() {
        view!!.findViewById<RentenixView>(R.id.rentenixView).hideScreenshot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (tlRoute != null) {
            // Read back under "Route" in onViewCreated.
            outState.putParcelable("Route", tlRoute)
        }
    }

    override fun updateTitle(title: String?, subTitle: String?) {
        route?.let {
            // A null title keeps the route's existing title.
            it.title = title ?: route?.title
        }
        (requireActivity() as? TLActivity)?.updateTitle(title)
        (requireActivity() as? TLActivity)?.updateTitlePosition()
    }

    fun scrollPositionChanged(scrollY: Int, scrollDirection: ScrollDirection) {
        if (this.activity != null) {
            val tabCount = subtitleAdapter?.itemCount ?: 0
            // How much more the grid can still collapse; e.g. a 72dp container and 40dp minimum at
            // density 1 and scrollY 19 give 72 - 40 - 19 = 13.
            val hiddenHeight =
                topNavContainerHeight().getPx() - topNavMinimumHeight().getPx() - scrollY

            val tabItemsPerRow = resources.getInteger(R.integer.subTitleItemsPerRow)
            // Scroll-driven resizing applies only with more than one row of tabs and an unlimited
            // top navigation.
            if (tabCount > tabItemsPerRow && !isTopNavLimited) {
                // The container shrinks by the scroll offset; updateSubTitleContainerHeight keeps
                // it at least the minimum height.
                updateSubTitleContainerHeight(
                    Math.max(
                        0,
                        topNavContainerHeight().getPx() - scrollY
                    )
                )
                val currentSpanCount: Int? = subtitleManager?.spanCount
                // Switches to one horizontal row once the remaining collapsible height is at most
                // the margins in px, as in the 13 ≤ 13 case above.
                if (currentSpanCount != null && currentSpanCount == tabItemsPerRow && tabCount > tabItemsPerRow && (hiddenHeight <= SUBTITLE_MARGINS.getPx())) {
                    // change to horizontal
                    Log.d("Scroll", "HORIZONTAL: $scrollY ${scrollDirection}")
                    subtitleManager?.spanCount = 1
                    subtitleManager?.orientation = (RecyclerView.HORIZONTAL)
                    // Rebinds every item so views are laid out for the new orientation.
                    subtitleAdapter?.notifyItemRangeChanged(0, tabCount)
                    //refesh the list
                    (requireActivity() as? TLActivity)?.postOnMainThread {
                        val index = subtitleAdapter?.currentPosition() ?: 0
                        subtitleManager?.scrollToPosition(index)
                    }
                } else if ((hiddenHeight >= SUBTITLE_MARGINS.getPx() && scrollDirection != ScrollDirection.Down) || tabCount <= tabItemsPerRow) {
                    val currentSpanCount: Int? = subtitleManager?.spanCount
                    if (currentSpanCount != null && currentSpanCount == 1) {
                        // change to vertical
                        Log.d("Scroll", "VERTICAL: $scrollY ${scrollDirection}")
                        subtitleManager?.spanCount = tabItemsPerRow
                        subtitleManager?.orientation = (RecyclerView.VERTICAL)
                        subtitleAdapter?.notifyItemRangeChanged(0, tabCount)
                    }
                }
            } else {
                // Without scroll resizing, the layout depends only on the count: up to one row
                // stays vertical, more becomes a horizontal row, and the container takes its
                // unforced height.
                if (tabCount <= tabItemsPerRow) {
                    //change to vertical
                    subtitleManager?.spanCount = tabItemsPerRow
                    subtitleManager?.orientation = (RecyclerView.VERTICAL)
                    subtitleAdapter?.notifyItemRangeChanged(0, tabCount)
                } else {
                    //change to horizontal
                    subtitleManager?.spanCount = 1
                    subtitleManager?.orientation = (RecyclerView.HORIZONTAL)
                    subtitleAdapter?.notifyItemRangeChanged(0, tabCount)
                }
                updateSubTitleContainerHeight()
            }
        }
    }


    /**
     * Each call replaces both listeners on the shared web view, so the fragment that calls last
     * receives the events; onResume calls it each time.
     */
    fun attachWebViewScrollListener() {
        (requireActivity() as MainActivity).session.webView.let { webView ->
            (webView as? TurbolinkWebView)?.let { turbolinkWebView ->
                turbolinkWebView.onScrollViewIdleListener = {
                    if (this@TLWebViewFragment.topNavResizingActive()) {
                        // The collapsible height in px; a scroll that stops partway is snapped to
                        // fully shown or fully collapsed.
                        var idleHeight = topNavContainerHeight().getPx() - topNavMinimumHeight().getPx()
                        if (webView.scrollY > 0 && webView.scrollY < idleHeight) {
                            // auto scroll to full view or hidden according to view height
                            if (webView.scrollY <= idleHeight / 2) {
                                // In the first half it snaps back to 0, e.g. with 64px, 30 goes to
                                // 0 and 40 goes to 64.
                                idleHeight = 0
                            }
                            ObjectAnimator.ofInt(webView, "scrollY", webView.scrollY, idleHeight).let { animator ->
                                animator.interpolator = AccelerateDecelerateInterpolator()
                                animator.setDuration(90).start()
                            }
                        }
                    }
                }
                // The third lambda parameter is the new vertical scroll position and the last is
                // the old one, in the order of View.OnScrollChangeListener.
                turbolinkWebView.setOnScrollChangeListener { _, _, idleHeight, _, oldScrollY ->
                    if (!this@TLWebViewFragment.initTab && this@TLWebViewFragment.topNavResizingActive()) {
                        // get direction of scroll
                        val diffY = oldScrollY - idleHeight;
                        this@TLWebViewFragment.scrollPositionChanged(idleHeight,
                            when {
                                // A negative difference means the scroll position grew, so the
                                // content moved down.
                                diffY < 0 -> ScrollDirection.Down
                                diffY > 0 -> ScrollDirection.Up
                                else -> ScrollDirection.Unknown
                            })
                    }
                }
            }
        }
    }

    fun hideRedactor() {
        redactor?.let {
            // Leaves the redactor's full screen and clears it without animation.
            it.leaveFullScreen(false)
            it.clearRedactor(false)
        }
    }

    fun assignRoute(route: TLRoute, visitRoute: Boolean) {
        val activity = (requireActivity() as TLActivity)
        val tlManager = activity.requireTLManager

        this.tlRoute = route

        // A route that retains full screen copies the activity's current full-screen state and
        // path pattern.
        if (route.retainFullScreen) {
            _isFullScreen = activity.isFullScreenModeActive()
            _isFullScreenEnabled = activity.isFullScreenModeEnabled()
            _retainFullScreenPathRegEx = activity.retainFullScreenPathRegEx
        }

        // Each route starts with its own hidden flag and an unlimited top navigation.
        subTitleHidden = route.hideNavigation
        isTopNavLimited = false
        tlPageListener?.registerPage(this, route)

        // Visits only when the session is ready and the caller asks for it.
        if (tlManager.sessionReady && visitRoute) {
            // Binds the session to this fragment and its RentenixView before visiting.
            tlManager.session.fragment(this).let { session ->
                session.view(view?.findViewById<RentenixView>(R.id.rentenixView))
            }

            tlManager.session.initProgressView()

            Timber.d(route.href)
            if (route.coldBoot) {
                // A cold-boot route resets the session before the visit.
                tlManager.session.resetToColdBoot()
            }

            tlManager.session.visit(route.href)
            route.title?.let {
                updateTitle(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val activity = this.activity as? MainActivity

        // Skipped entirely while the activity is restoring a refresh position or is not a
        // MainActivity.
        if (activity != null && !activity.isRefreshPositionActive) {
            (activity.application as? MainApplication)?.let { app ->
                app.tlManager?.let { tlManager ->

                    if (tlManager.sessionReady) {

                        if (subtitleSelectionInvalid) {
                            selectSubTitleWithUrlString(null)
                        }

                        tlRoute?.let { route ->
                            if (tlManager.session.fragment == this && activity.lastLocation == tlRoute!!.href) {
                                attachWebViewScrollListener()
                                return
                            }

                            // Runs before any reset or visit so the activity knows the upcoming
                            // location.
                            activity.beforeVisitLocation(tlRoute!!.href)

                            // either (re)visit route or snapshot of webview will be replaced
                            if (route.coldBoot || activity.willFullscreenModeChangeWith(this)) {
                                tlManager.session.resetToColdBoot()
                            }

                            // else reload last page with snapshot if exists
                            tlManager.session.fragment(this)
                                .restoreWithCachedSnapshot(true)
                                .view(view?.findViewById(R.id.rentenixView))
                                .visit(tlRoute!!.href)

                        }
                    }
                }
            }
        }

        attachWebViewScrollListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement TLPageListener, or attaching fails.
        if (context is TLManager.TLPageListener) {
            tlPageListener = context
        } else {
            throw RuntimeException("$context must implement TLFragmentListener")
        }
    }

    override fun onDetach() {
        // Released before detaching so the listener never outlives the fragment.
        tlPageListener = null
        super.onDetach()
    }

    // MARK: - Sub Titles

    fun updateScrollViewInsets(finished: (() -> Unit)? = null) {
        activity?.let { activity ->
            TLLog.d("update scroll insets")
            // The insets sent to the page exclude the minimum height, because the container margin
            // set below already offsets the web view by that much.
            val activeAdditionalHeight = topNavMinimumHeight()
            val portraitHeight = Math.max(0, topNavPortraitHeight() - activeAdditionalHeight)
            val landscapeHeight = Math.max(0, topNavLandscapeHeight() - activeAdditionalHeight)
            // E.g. portrait 72 and minimum 40 give 32, and landscape 40 gives 0; a limited top
            // navigation reports the landscape value as active.
            val activeHeight = if (isTopNavLimited) landscapeHeight else portraitHeight
            // Replaces the <PARAMS> placeholder in the script with a JavaScript object literal.
            val script = assignTopNavInsetScript.replace(
                "<PARAMS>",
                "{portrait: $activeHeight, landscape: $landscapeHeight}"
            )

            (activity as TLActivity).session?.let { session ->
                session.runJavascriptWithResultAfterFrameRequested(
                    script,
                    { result, requestCompleted, error ->
                        TLLog.d("update scroll insets js done: $result")
                        error?.let {
                            TLLog.e(it.toString())
                        }
                        (activity as? TLActivity)?.postOnMainThread {
                            TLLog.d("update scroll insets finished")
                            if (session.webView != null) {
                                updateTLContainerMargin(activeAdditionalHeight.getPx())
                                scrollPositionChanged(
                                    session.webView.scrollY,
                                    ScrollDirection.Unknown
                                )

                                finished?.let { it1 -> it1() }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Scans every tab, and later matches overwrite earlier ones: an equal href (ignoring case)
     * gives an exact match, and a URL that contains a shorter tab href gives a partial one. With
     * tabs "/a" and "/a/b", "/a/b/c" returns index 1 non-exact. With no match it returns index 0,
     * so selection falls back to the first tab.
     */
    fun indexOfSubTitleWithUrlString(urlString: String): TabURLSearch {
        var search = TabURLSearch(0, false)
        if ((subtitleAdapter?.itemCount ?: 0) > 0) {
            for (i in 0..((subtitleAdapter?.itemCount ?: 0) - 1)) {
                // Tabs without an href are compared as "-".
                val url = subtitleAdapter?.getItem(i)?.href ?: "-"
                if (url.equals(urlString, ignoreCase = true)) {
                    search = TabURLSearch(i, i >= 0)
                } else if (urlString.contains(url, ignoreCase = true) && urlString.length > url.length) {
                    search = TabURLSearch(i, false)
                }
            }
        }

        return search
    }

    fun selectSubTitleWithUrlString(urlString: String?): Boolean {
        (urlString ?: route?.href)?.let { url ->
            Log.d("URL", url)
            val tabUrlSearch = indexOfSubTitleWithUrlString(url)
            Log.d("URL", "index ${tabUrlSearch.idx}")
            if (tabUrlSearch.idx >= 0) {
                return selectSubTitleWithIndex(tabUrlSearch.idx)
            }
        }

        return false
    }

    private fun selectSubTitleWithIndex(index: Int): Boolean {
        Log.d("URL", "$index")
        // The index must be below the item count; the selected href becomes currentLocation, and
        // all items are rebound to move the highlight.
        if ((subtitleAdapter?.itemCount ?: 0) > index) {
            currentLocation = subtitleAdapter?.getItem(index)?.href ?: ""
            subtitleAdapter?.current = currentLocation
            subtitleAdapter?.let { subtitleAdapter?.notifyItemRangeChanged(0, it.itemCount) }

            // scroll the list to the selected item
            Handler().post {
                if ((subtitleAdapter?.itemCount ?: 0) > index) {
                    view?.findViewById<RecyclerView>(R.id.sub_titles_list)?.scrollToPosition(index);
                }
            }
            return true
        }
        return false
    }

    fun updateActionButton(button: ImageButton, data: ReadableArray) {
        actionButtons = data
        // The button is shown only when there is at least one action.
        button.visibility = if (data.size() > 0) View.VISIBLE else View.GONE
    }

    fun updateSubTitles(data: ReadableArray) {

        // Suppresses scroll-listener handling while the tab data is replaced; reset below before
        // any relayout.
        this.initTab = true
        var forceLayout = false
        val count = data.size()
        if (count == 0) {
            val params =
                view!!.findViewById<FrameLayout>(R.id.tlview_container).layoutParams as ConstraintLayout.LayoutParams
            if (params.topMargin != 0) {
                params.topMargin = 0
                view!!.findViewById<FrameLayout>(R.id.tlview_container).layoutParams = params
            }
            // -1 forces the container height to 0 while there are no tabs.
            updateSubTitleContainerHeight(-1)
        }

        if (subtitleAdapter == null) {
            // Portrait with an unlimited top navigation gets a grid of subTitleItemsPerRow
            // columns; otherwise a single horizontal row.
            subtitleManager =
                if (this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !isTopNavLimited) GridLayoutManager(
                    requireContext(),
                    resources.getInteger(R.integer.subTitleItemsPerRow),
                    RecyclerView.VERTICAL,
                    false
                ) else GridLayoutManager(
                    requireContext(),
                    1,
                    RecyclerView.HORIZONTAL,
                    false
                )
            subtitleAdapter = SubtitlesAdapter(data, subtitleManager!!, currentLocation)
            subtitleAdapter?.setListener(object : OnItemClickListener<String> {
                override fun onClick(adapter: SubtitlesAdapter, pos: Int, item: String) {
                    // Tab clicks go through requestPageUnload, so an unload confirmation is asked
                    // before navigating.
                    requestPageUnload(subtitleClickAction(item, this@TLWebViewFragment, adapter, pos))
                }
            })
            view!!.findViewById<RecyclerView>(R.id.sub_titles_list).layoutManager = subtitleManager
            view!!.findViewById<RecyclerView>(R.id.sub_titles_list).adapter = subtitleAdapter
            view!!.findViewById<RecyclerView>(R.id.sub_titles_list).setHasFixedSize(true)
            // A new adapter always needs a layout pass; existing ones only when the data changed.
            forceLayout = true // at least hide the container
        } else {
            forceLayout = data != subtitleAdapter?.array
            subtitleAdapter?.updateData(data, currentLocation)
        }

        this.initTab = false
        if (forceLayout) {
            updateScrollViewInsets {
                updateSubTitlesLayout()
            }
        } else {
            (activity as? TLActivity)?.let { activity ->
                scrollPositionChanged(activity.session.webView.scrollY, ScrollDirection.Unknown)
            }
        }
    }

    fun updateTLContainerMargin(topMargin: Int) {
        if (view?.findViewById<FrameLayout>(R.id.tlview_container) != null) {
            val params =
                requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams as ConstraintLayout.LayoutParams
            // Writes the layout params only on a change, avoiding needless relayouts.
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin
                requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams =
                    params
                requireView().findViewById<FrameLayout>(R.id.tlview_container).invalidate()
            }
        }
    }

    /**
     * The height is clamped between the minimum and container heights in px: with 40 and 72, 50
     * stays 50, 90 becomes 72, and null or 10 becomes 40. A negative value keeps it at 0, and with
     * no tabs or hidden tabs the container is gone.
     */
    fun updateSubTitleContainerHeight(tempMaxHeight: Int? = null) {
        val itemCount = subtitleAdapter?.itemCount ?: 0
        var forcedHeight = 0
        if (itemCount == 0 || subTitleHidden) {
            requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container)
                .visibility = View.GONE
        } else {

            if ((tempMaxHeight ?: 0) >= 0) {
                // total amount of forced tab header height for the scrollView
                forcedHeight = Math.max(
                    topNavMinimumHeight().getPx(),
                    Math.min(topNavContainerHeight().getPx(), tempMaxHeight ?: 0)
                )
            }

            val containerLayoutParams =
                requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).layoutParams
            if (containerLayoutParams.height != forcedHeight) {
                containerLayoutParams.height = forcedHeight
                requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).layoutParams =
                    containerLayoutParams
            }
            requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).visibility =
                View.VISIBLE
        }

        // set offset for pull to refresh
        (activity as? MainActivity)?.session?.refreshIndicatorOffsetY = forcedHeight
    }

    fun updateSubTitlesLayout() {
        if (view?.findViewById<ConstraintLayout>(R.id.sub_titles_list_container) != null) {
            subtitleAdapter?.let { adapter ->
                if (adapter.itemCount > 0 && !subTitleHidden) {
                    updateSubTitleContainerHeight()
                    // Starts from the unscrolled position so the grid opens at full height.
                    scrollPositionChanged(0, ScrollDirection.Unknown)
                    requireView().findViewById<RecyclerView>(R.id.sub_titles_list).visibility =
                        View.VISIBLE
                } else {
                    updateSubTitleContainerHeight(-1)
                    requireView().findViewById<RecyclerView>(R.id.sub_titles_list).visibility =
                        View.GONE
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait with an unlimited top navigation recomputes the layout from the current scroll;
        // otherwise it forces one horizontal row.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE && !isTopNavLimited) {
            (requireActivity() as MainActivity).session.webView.let { webView ->
                (webView as? TurbolinkWebView)?.let { typedWebView ->
                    scrollPositionChanged(
                        typedWebView.scrollY,
                        ScrollDirection.Unknown
                    )
                }
            }
        } else {
            subtitleManager?.spanCount = 1
            subtitleManager?.orientation = RecyclerView.HORIZONTAL
            subtitleAdapter?.let { subtitleAdapter?.notifyItemRangeChanged(0, it.itemCount) }
            updateSubTitleContainerHeight()
        }
    }

    override fun onActivityPaused(mainActivity: MainActivity) {
        // Remembered so the keyboard can be shown again when the activity resumes.
        wasKeyboardShowing = KeyboardVisibilityEvent.isKeyboardVisible(mainActivity)
    }

    override fun onActivityResume(mainActivity: MainActivity) {
        if (wasKeyboardShowing) {
            // Delayed 250 ms before asking for the keyboard on the session web view.
            mainActivity.postOnMainThreadDelayed({
                val imm =
                    mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    mainActivity.session.webView,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }, 250)
        }
    }

    override fun resignFocus() {
        (this.activity as? MainActivity)?.let { activity ->
            BaseWebView.runJavascriptWithEval(activity.session.webView, "document.activeElement.blur()", null)
        }
    }

    override fun notificationWithData(
        activity: TLActivity,
        data: HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        val body = data["data"] as? HashMap<String, Any> ?: HashMap()
        val eventString = data["event"] as? String ?: "-"
        // Names are matched with the first letter capitalized, first against the redactor
        // notifications and then against the basic input ones.
        val messageEvent = MsgBridgeRedactorNotification.values()
            .firstOrNull { it.name == eventString.capitalize() }
        when {
            messageEvent == MsgBridgeRedactorNotification.RedactorFocus -> {
                activity.postOnMainThread {
                    // A missing id is passed as an empty string.
                    redactor?.addRedactor(body["id"] as? String ?: "")
                }
            }
            messageEvent ==  MsgBridgeRedactorNotification.RedactorBlur -> {
                activity.postOnMainThread {
                    redactor?.clearRedactor()
                }
            }
            else -> {
                val basicInputEvent = MsgBridgeBasicInputNotifications.values().firstOrNull { it.name == eventString.capitalize() }
                when {
                    basicInputEvent == null -> {
                        TLLog.d("Unknown basic input notification " + eventString + "!")
                        // Unknown events return false without calling completed.
                        return false
                    }
                    basicInputEvent == MsgBridgeBasicInputNotifications.Log -> {
                        TLLog.d(this, "Log: " + body)
                    }
                    else -> {
                        activity.postOnMainThread {
                            // Other basic input events refresh the redactor button states.
                            redactor?.updateButtonStatus()
                        }
                    }
                }
            }
        }

        // Called right away, so completion may come before the posted main-thread work has run.
        completed?.let { it1 -> it1() }
        return true
    }

    override fun authenticatedServiceWithData(
        activity: TLActivity,
        data: HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        TODO("not implemented")
    }

    override fun executeActionWithData(
        activity: TLActivity,
        data: HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        // Build in actions, managed by tlManagerModule from RN
        var actionString = data["action"] as? String ?: "-"
        val body = data["data"] as? HashMap<String, Any> ?: HashMap()
        val action =
            MsgBridgeActions.values().firstOrNull { it.name == actionString.capitalize() } ?: return false

        when (action) {
            MsgBridgeActions.SetUnloadPageConfirm -> {
                unloadConfirmMessage = body["message"] as? String
                // A missing flag counts as false, so confirming only completes the unload.
                unloadConfirmFunction = body["hasConfirmFunction"] as? Boolean ?: false
            }
            MsgBridgeActions.RedirectAction -> {
                if (body["url"] as? String != null) {
                    activity.didRedirect(body["url"] as String)
                }
            }
            MsgBridgeActions.ShowImageGallery -> {
                showImageGallery(activity, body)
            }
            MsgBridgeActions.ShowPopupActions -> {
                showPopupActions(activity, body)
            }
            MsgBridgeActions.LimitTopNavigation -> {
                limitTopNavigation(activity, body)
            }
            MsgBridgeActions.RequestAuxiliaryPage,
            MsgBridgeActions.RequiresPageSync -> {
                val url = body["url"] as? String
                view?.findViewById<AuxiliaryView>(R.id.auxView)?.let {
                    // The auxiliary view loads the URL once its current page has loaded; the URL
                    // may be null.
                    it.execAfterPageLoaded {
                        view!!.findViewById<AuxiliaryView>(R.id.auxView).loadPage(url)
                    }
                }
            }
            MsgBridgeActions.ShowErrorOverlay -> {
                // The status code is read as a Double and truncated; 0 when missing or of another
                // type.
                activity.showErrorOverlay((body["statusCode"] as? Double)?.toInt() ?: 0)
            }
            MsgBridgeActions.InboxChanged -> {
                activity.tlManager?.sendExecuteAction(data)
            }
            MsgBridgeActions.OpenDocument -> {
                if (body["token"] as? String != null) {
                    activity.openInstantDocumentWithToken(
                        body["token"] as String,
                        body["callback"] as? String,
                        body["csrfToken"] as? String
                    )
                }
            }
            MsgBridgeActions.SelectFileAsset -> {
            }
            MsgBridgeActions.SetCustomFileSelect -> {
                activity.setCustomFileSelect(body["active"] as? Boolean ?: false, body)
            }
            MsgBridgeActions.LocalNavigationPop -> {
                localNavigationPop()
            }
            MsgBridgeActions.LocalNavigationPush -> {
                // Requires a path string in the body, or the cast throws; the title is optional.
                localNavigationPush(body["path"] as String, body["title"] as? String)
            }
            MsgBridgeActions.EnableFullScreen -> {
                // A missing flag counts as disabled, which leaves full screen.
                _isFullScreenEnabled = body["enabled"] as? Boolean ?: false
                _retainFullScreenPathRegEx = body["retainFullScreenPathRegEx"] as? String
                if (isFullScreenEnabled) {
                    activity.enterFullScreen()
                } else {
                    activity.leaveFullScreen()
                }
            }
            else -> {
                // Actions not handled here are forwarded unchanged to the TLManager.
                activity.tlManager?.sendExecuteAction(data)
            }
        }

        completed?.let { it() }
        return true
    }

    fun showPopupActions(activity: TLActivity, data: HashMap<String, Any>) {
        // Requires an id string and a link array in the body, or the casts throw; an empty array
        // shows nothing.
        val action = data["id"] as String
        val actions = data["linkArray"] as Array<Any>
        if (actions.isNotEmpty()) {
            activity.showPopupActions(actions, showPopupActionsAction(activity, action))
        }
    }

    fun showImageGallery(activity: TLActivity, data: HashMap<String, Any>) {
        // The start index defaults to 0, and no gallery is shown without an images array.
        val index = (data["idx"] as? Number)?.toInt() ?: 0
        (data["images"] as? Array<HashMap<String, Any>>)?.let { images ->
            // copy into a new typed array of maps
            ImageGallery(activity, index, images.map { it }.toTypedArray()).show()
        }
    }

    fun limitTopNavigation(activity: TLActivity, data: HashMap<String, Any>) {
        // A missing flag counts as limited, and the tab layout is recomputed for the current
        // scroll.
        isTopNavLimited = data["limited"] as? Boolean ?: true
        scrollPositionChanged(activity.session.webView.scrollY, ScrollDirection.Unknown)
    }

    override fun localeChanged(locale: Locale) {
    }

    companion object {

        /**
         * Row height, gap between rows and total margins in dp, used by the topNav height
         * functions.
         */
        const val SUBTITLE_ROW_HEIGHT = 27
        const val SUBTITLE_ROW_INNERSPACE = 5
        const val SUBTITLE_MARGINS = 13

        /**
         * Sets _result to true only when the page defines tlManager; <PARAMS> is replaced in
         * updateScrollViewInsets.
         */
        private const val assignTopNavInsetScript =
            "_result = false;\n" +
                    "if (typeof(tlManager) !== 'undefined') { tlManager.assignTopNavInset(<PARAMS>); _result = true; }"

        @JvmStatic
        fun newInstance(route: TLRoute, tag: String) =
            TLWebViewFragment().apply {
                // onCreate reads the route back under this key.
                arguments = Bundle().apply {
                    putParcelable("PARAM_ROUTE", route)
                    putString("TAG", tag)
                }
            }
    }
}
