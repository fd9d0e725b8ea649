/*
 * Shows a web route in a RentenixView bound to the app-wide session, topped by a grid of subtitle
 * tabs that collapses as the page scrolls. assignRoute and onResume bind the session to this
 * fragment's view and visit the route's href. The web view's scroll callbacks feed
 * scrollPositionChanged, which shrinks the tab container and switches the grid between a
 * multi-column vertical layout and a single horizontal row. updateSubTitles builds or refreshes
 * the adapter, and updateScrollViewInsets then tells the page by JavaScript how much top inset to
 * reserve before setting the container margin. Bridge notifications and actions drive the Redactor
 * editor, a local navigation stack, popups, galleries and full screen.
 */
package co.quarira.mobilemanagebac.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import co.quarira.mobilemanagebac.activities.TLActivity
import co.quarira.mobilemanagebac.adapter.listener.OnItemClickListener
import co.quarira.mobilemanagebac.adapter.subtitle.SubtitlesAdapter
import co.quarira.mobilemanagebac.components.AuxiliaryView
import co.quarira.mobilemanagebac.components.MsgBridgeActions
import co.quarira.mobilemanagebac.components.MsgBridgeBasicInputNotifications
import co.quarira.mobilemanagebac.components.MsgBridgeRedactorNotification
import co.quarira.mobilemanagebac.components.TLWebView
import co.quarira.mobilemanagebac.components.enhancements.ImageGallery
import co.quarira.mobilemanagebac.components.enhancements.Redactor
import co.quarira.mobilemanagebac.data.entity.LocalNavItem
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.extension.getDp
import co.quarira.mobilemanagebac.util.extension.getPx
import co.quarira.rentenix.TurbolinkWebView
import co.quarira.rentenix.RentenixView

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray

import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import timber.log.Timber

/**
 * Same value as the literal "PARAM_ROUTE" key written by newInstance and read by onCreate.
 */
const val ROUTE_PARAM = "PARAM_ROUTE"

class TLWebViewFragment : TLFragment(), TLManager.MsgBridgeDelegate {
    private var redactor: Redactor? = null
    /**
     * Assigning the same value does nothing. On a change, the active fragment sets the container
     * margin to 0 when hidden or to the minimum height in pixels, then redoes the tab layout.
     * prepareReuse writes the backing field directly and skips this.
     */
    var subTitlesHidden: Boolean
        get() = subTitleHidden
        set(value: Boolean) {
            if (value != subTitleHidden) {
                subTitleHidden = value
                if (isActiveFragment()) {
                    updateTLContainerMargin(if (value) 0 else (topNavMinimumHeight().getPx()))
                    updateSubTitlesLayout()
                }
            }
        }
    private var subTitleHidden = false
    private var subtitleAdapter: SubtitlesAdapter? = null
    private var subtitleManager: GridLayoutManager? = null
    var actionButtons: ReadableArray = Arguments.createArray()
    private var initTab: Boolean = false
    /**
     * Set by limitTopNavigation and reset by assignRoute; while true the tabs use the single-row
     * layout and height, as in landscape.
     */
    private var isTopNavLimited = false
    /**
     * Recorded in onActivityPaused and checked in onActivityResume.
     */
    private var wasKeyboardShowing: Boolean = false
    /**
     * Href of the selected tab; the click listener compares against it to ignore taps on the
     * current tab.
     */
    private var currentLocation = ""

    /**
     * Stack of in-page navigation entries, top entry last; a non-empty stack enables the back
     * button and makes back presses pop instead of removing the fragment.
     */
    private var localNavItems: Array<LocalNavItem> = arrayOf()

    /**
     * Height in dp for the multi-column grid. With 3 columns and 7 items: ceil(7/3) = 3 rows, 27*3
     * + 2*5 + 13 = 104, capped by subTitleMaxHeight. Full screen or no items gives 0 rows and
     * height 0.
     */
    fun topNavPortraitHeight(): Int {
        var rowCount: Float = 0f
        val numberOfColumns = resources.getInteger(R.integer.subTitleItemsPerRow)
        if (!isFullScreen()) {
            rowCount = ceil((subtitleAdapter?.itemCount ?: 0) / numberOfColumns.toFloat())
        }
        val topNavContainerMaxHeight = resources.getDimension(R.dimen.subTitleMaxHeight).toInt().getDp()
        return if (rowCount > 0) min(topNavContainerMaxHeight, ((SUBTITLE_ROW_HEIGHT * rowCount) + ((rowCount - 1) * SUBTITLE_ROW_INNERSPACE) + SUBTITLE_MARGINS).toInt()) else 0
    }

    fun topNavLandscapeHeight(): Int {
        // Never more than one row, so any items give 27 + 13 = 40, whatever the full-screen state.
        val rowCount: Int = if ((subtitleAdapter?.itemCount ?: 0) > 0) 1 else 0
        return if (rowCount > 0) ((SUBTITLE_ROW_HEIGHT * rowCount) + ((rowCount - 1) * SUBTITLE_ROW_INNERSPACE) + SUBTITLE_MARGINS).toInt() else 0
    }

    /**
     * 40 equals the one-row height, so the container never shrinks below a single row of tabs; 0
     * when there are no items or in full screen.
     */
    fun topNavMinimumHeight(): Int {
        return if ((subtitleAdapter?.itemCount ?: 0) > 0 && !isFullScreen()) {
            40
        } else 0
    }

    fun topNavContainerHeight(): Int {
        // Landscape and a limited top navigation both use the single-row height.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isTopNavLimited) {
            topNavLandscapeHeight()
        } else
            topNavPortraitHeight()
    }

    fun isActiveFragment(): Boolean {
        // Identity comparison: only this exact instance counts as the activity's current fragment.
        return ((activity as? MainActivity)?.getCurrentFragment() === this)
    }

    /**
     * With local entries, pops one, tells the page the old and new paths and returns false so the
     * fragment stays. Otherwise returns true.
     */
    override fun willRemoveOnBackPressed(): Boolean {
        if (localNavItems.isNotEmpty()) {
            val oldPath = localNavItems.last().path
            localNavigationPop()
            // When the pop empties the stack, the new path falls back to the route URL's path, or
            // "" if unknown.
            val newPath = if (localNavItems.isNotEmpty()) localNavItems.last().path
            else (tlRoute?.getUrl()?.path ?: "")
            (activity as? MainActivity)?.let {
                TLWebView.runJavascriptWithEval(it.getSession().webView, "tlManager.localNavigationChange('$oldPath', '$newPath')") { _, _, _ -> }
            }
            return false
        }
        return true
    }

    override fun enterFullScreen() {
        super.enterFullScreen()
        // Marks the route cold boot so the next visit from onResume or assignRoute resets the
        // session first.
        tlRoute?.setColdBoot(true)
        // Pull-to-refresh is off in full screen and restored by leaveFullScreen; insets are
        // recomputed because full screen zeroes the portrait and minimum heights.
        requireView().findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(true)
        updateScrollViewInsets()
    }

    override fun leaveFullScreen() {
        super.leaveFullScreen()
        requireView().findViewById<RentenixView>(R.id.rentenixView).disablePullToRefresh(false)
        updateScrollViewInsets()
    }

    /**
     * The title is changed only when the entry has one; the back button is enabled either way.
     */
    fun localNavigationPush(path: String, title: String?) {
        LocalNavItem(path, title).let {
            localNavItems += it
            it.title?.let(this::updateTitle)
            updateBackButton()
        }
    }

    /**
     * After popping, the title falls back to the previous entry's title, or the route's title when
     * that is null or the stack is empty; an empty stack is left untouched.
     */
    fun localNavigationPop() {
        if (localNavItems.isNotEmpty()) {
            localNavItems = localNavItems.dropLast(1).toTypedArray()
            if (localNavItems.isNotEmpty()) {
                updateTitle(localNavItems.last().title ?: tlRoute?.getTitle())
            } else {
                updateTitle(tlRoute?.getTitle())
            }
            updateBackButton()
        }
    }

    /**
     * Does nothing on an empty stack, so title and back button are not refreshed needlessly.
     */
    fun localNavigationClear() {
        if (localNavItems.isNotEmpty()) {
            localNavItems = arrayOf()
            updateTitle(tlRoute?.getTitle())
            updateBackButton()
        }
    }

    private fun updateTitle(newTitle: String?) {
        (activity as? MainActivity)?.updateTitle(newTitle)
    }

    private fun updateBackButton() {
        (activity as? MainActivity)?.updateBackButton(localNavItems.isNotEmpty())
    }

    /**
     * Resizing applies only when the collapsible range is positive and the page can scroll past
     * it. For example, a 104 dp container with a 40 dp minimum has a 64 dp range, so the page's
     * scroll range must exceed 64 dp in pixels. A web view that is not a TurbolinkWebView gives
     * false.
     */
    fun topNavResizingActive(): Boolean {
        (activity as? MainActivity)?.getSession()?.webView?.let { return (it as? TurbolinkWebView)?.let { webView -> val resizeRange = topNavContainerHeight().getPx() - topNavMinimumHeight().getPx(); resizeRange > 0 && webView.getScrollRangeY() > resizeRange } ?: false }
        return false
    }

    companion object {

        /**
         * updateScrollViewInsets replaces <PARAMS>; _result stays false when the page has no
         * tlManager object.
         */
        private val assignTopNavInsetScript: String =
            "_result = false;\n" +
                    "if (typeof(tlManager) !== 'undefined') { tlManager.assignTopNavInset(<PARAMS>); _result = true; }"

        /**
         * Row height, gap between rows and total margins in dp, used by the topNav height
         * formulas.
         */
        const val SUBTITLE_ROW_HEIGHT = 27
        const val SUBTITLE_ROW_INNERSPACE = 5
        const val SUBTITLE_MARGINS = 13

        /**
         * Stores the route under "PARAM_ROUTE" and the item id, as a string, under "TAG".
         */
        @JvmStatic
        fun newInstance(route: TLRoute, itemId: Long): TLWebViewFragment {
            val fragment = TLWebViewFragment()
            val args = Bundle()
            args.run {
                putParcelable("PARAM_ROUTE", route)
                putString("TAG", itemId.toString())

            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tlRoute = it.getParcelable("PARAM_ROUTE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tlwebview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved route replaces the one onCreate read from the arguments.
        if (savedInstanceState != null) {
            tlRoute = savedInstanceState.getParcelable("Route")
        }
        // Both the editor toolbar and the tab list start hidden; the Redactor and
        // updateSubTitlesLayout show them when needed.
        requireView().findViewById<HorizontalScrollView>(R.id.redactorToolbar).visibility = View.GONE
        redactor = Redactor(activity as MainActivity, this)

        requireView().findViewById<RecyclerView>(R.id.sub_titles_list).visibility = View.GONE
        // visitRoute is true only when restoring from saved state; on a fresh view, onResume
        // visits the route if the session is bound to another fragment. tlRoute must be set by now
        // or !! throws.
        assignRoute(tlRoute!!, savedInstanceState != null)

        requireView().findViewById<ImageButton>(R.id.fullscreen_button).setOnClickListener {
            redactor?.accessoryButtonPressed(it as ImageButton)
        }

    }

    override fun onDestroyView() {
        // Editor teardown and listener removal come before super so requireView still returns the
        // view.
        hideRedactor()
        redactor = null
        requireView().findViewById<ImageButton>(R.id.fullscreen_button).setOnClickListener(null)
        super.onDestroyView()
    }

    /**
     * Writes the backing field directly, so no margin or layout update runs; the screenshot and
     * editor are cleared for the next route.
     */
    override fun prepareReuse() {
        subTitleHidden = false
        removeScreenshot()
        hideRedactor()
    }

    fun removeScreenshot() {
        requireView().findViewById<RentenixView>(R.id.rentenixView).hideScreenshot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tlRoute?.let {
            outState.putParcelable("Route", it)
        }
    }

    /**
     * Drives the tab container from the scroll offset y in pixels. With more items than columns
     * and no limit, the height follows max(0, container − y), clamped in
     * updateSubTitleContainerHeight. The grid becomes one horizontal row once spaceLeft (container
     * − minimum − y) reaches the shadow height. At 1 px per dp, a 104 container and 40 minimum
     * switch at y = 51, where spaceLeft = 13. Otherwise the layout is fixed at minimum height.
     */
    fun scrollPositionChanged(y: Int, direction: ScrollDirection) {
        if (activity == null) return
        val itemCount = subtitleAdapter?.itemCount ?: 0
        // 13.5.toInt() truncates to 13 before the dp to pixel conversion.
        val shadowHeight = 13.5.toInt().getPx()
        val numberOfColumns = resources.getInteger(R.integer.subTitleItemsPerRow)
        val spaceLeft = topNavContainerHeight().getPx() - topNavMinimumHeight().getPx() - y
        if (itemCount > numberOfColumns && !isTopNavLimited) {
            updateSubTitleContainerHeight(max(0, (topNavContainerHeight().getPx() - y)))
            // Switches to the horizontal row only from grid mode, so repeated scroll events don't
            // redo it.
            if (subtitleManager?.spanCount == numberOfColumns && itemCount > numberOfColumns && spaceLeft <= shadowHeight) {
                Log.d("Scroll", "HORIZONTAL: $y $direction")
                subtitleManager?.spanCount = 1
                subtitleManager?.orientation = RecyclerView.HORIZONTAL
                subtitleAdapter?.notifyItemRangeChanged(0, itemCount)
                (requireActivity() as? TLActivity)?.postOnMainThread {
                    // Posted so the jump to the selected tab runs after the new span and
                    // orientation have been laid out.
                    subtitleManager?.scrollToPosition(subtitleAdapter?.currentPosition() ?: 0)
                }
            } else if ((spaceLeft >= shadowHeight && direction != ScrollDirection.Down) || itemCount <= numberOfColumns) {
                // Returns to the grid only with room above the shadow height and no downward
                // scroll, and only if the row layout is active.
                if (subtitleManager?.spanCount == 1) {
                    Log.d("Scroll", "VERTICAL: $y $direction")
                    subtitleManager?.spanCount = numberOfColumns
                    subtitleManager?.orientation = RecyclerView.VERTICAL
                    subtitleAdapter?.notifyItemRangeChanged(0, itemCount)
                }
            }
        } else {
            // Items that fit in one grid row keep the vertical grid; more items, or a limited top
            // navigation, use the horizontal row. updateSubTitleContainerHeight with no argument
            // then sets the minimum height.
            if (itemCount <= numberOfColumns) {
                subtitleManager?.spanCount = numberOfColumns
                subtitleManager?.orientation = RecyclerView.VERTICAL
                subtitleAdapter?.notifyItemRangeChanged(0, itemCount)

            } else {
                subtitleManager?.spanCount = 1
                subtitleManager?.orientation = RecyclerView.HORIZONTAL
                subtitleAdapter?.notifyItemRangeChanged(0, itemCount)
            }
            updateSubTitleContainerHeight()
        }
    }

    /**
     * Both listeners are skipped while updateSubTitles is rebuilding (initTab) or when resizing is
     * not active; the idle listener repeats the check after scrolling settles with no direction.
     */
    fun attachWebViewScrollListener() {
        (requireActivity() as MainActivity).getSession().webView?.let {
            (it as? TurbolinkWebView)?.run {
                // Re-evaluate the top navigation layout once scrolling has settled
                setOnScrollViewIdleListener {
                    if (!initTab && topNavResizingActive()) {
                        scrollPositionChanged(scrollY, ScrollDirection.Unknown)
                    }
                }
                setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (!initTab && topNavResizingActive()) {
                        // A growing scrollY gives a negative dy and counts as Down; equal values
                        // give Unknown.
                        val dy = oldScrollY - scrollY
                        val direction = if (dy < 0) ScrollDirection.Down else if (dy > 0) ScrollDirection.Up else ScrollDirection.Unknown
                        scrollPositionChanged(scrollY, direction)
                    }
                }
            }
        }
    }

    fun hideRedactor() {
        redactor?.leaveFullScreen(false)
        redactor?.clearRedactor(false)
    }

    /**
     * Binds this route to the fragment and, when visitRoute is set and the session is ready,
     * points the session at this view and visits the href. Cold-boot routes reset the session
     * first.
     */
    fun assignRoute(route: TLRoute, visitRoute: Boolean) {
        val activity: TLActivity = requireActivity() as TLActivity
        val tlManager = activity.getRequireTLManager()
        tlRoute = route
        // Routes that retain full screen copy the activity's current full-screen state, enabled
        // flag and path pattern into the fragment.
        if (route.getRetainFullScreen()) {
            set_isFullScreen(activity.isFullScreenModeActive)
            set_isFullScreenEnabled(activity.isFullScreenModeEnabled)
            set_retainFullScreenPathRegEx(activity.getRetainFullScreenPathRegEx())
        }

        // Each new route starts without the top navigation limit until the page sends
        // LimitTopNavigation.
        isTopNavLimited = false

        tlPageListener?.registerPage(this, route)
        if (tlManager.getSessionReady() && visitRoute) {
            tlManager.getSession().fragment(this).view(requireView().findViewById<RentenixView>(R.id.rentenixView))
            tlManager.getSession().initProgressView()
            Timber.d(route.getHref())
            if (route.getColdBoot()) tlManager.getSession().resetToColdBoot()
            tlManager.getSession().visit(route.getHref())
        }
    }

    /**
     * Rebinds the shared session when this fragment regains focus while the session belongs to
     * another fragment, unless the activity reports a refresh-position state. The visit restores
     * from a cached snapshot, after a cold-boot reset when the route needs one or full-screen mode
     * would change. The scroll listener is attached on every resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let {
            if (!it.isRefreshPositionActive())
                (it.application as? MainApplication)?.getTLManager()?.let { tlManager ->
                    if (tlManager.getSessionReady() && tlManager.getSession().getFragment() !== this) {
                        tlRoute?.let { route ->
                            it.beforeVisitLocation(route.getHref())
                            if (route.coldBoot || it.willFullscreenModeChangeWith(this))
                                tlManager.getSession().resetToColdBoot()

                            tlManager.getSession().fragment(this)
                                .restoreWithCachedSnapshot(true).view(
                                    requireView().findViewById<RentenixView>(R.id.rentenixView)
                                ).visit(tlRoute!!.getHref())
                        }
                    }
                }
        }
        attachWebViewScrollListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TLManager.TLPageListener) {
            tlPageListener = context
        } else {
            throw RuntimeException("$context must implement TLFragmentListener")
        }
        // The view exists only when the fragment is reattached with its view intact; then the
        // session is rebound to it at once.
        if (view?.findViewById<RentenixView>(R.id.rentenixView) != null) {
            (requireActivity().application as MainApplication).getTLManager().getSession()
                .fragment(this)
                .view(requireView().findViewById<RentenixView>(R.id.rentenixView))
            attachWebViewScrollListener()
        }
    }


    override fun onDetach() {
        tlPageListener = null
        super.onDetach()
    }

    /**
     * Sends the page its top inset excluding the minimum height. With portrait 104, landscape 40
     * and minimum 40, it sends portrait 64 and landscape 0. A limited top navigation sends the
     * landscape value for both. Once the script runs, the margin is set on the UI thread (0 while
     * hidden) and finished is called.
     */
    fun updateScrollViewInsets(finished: (() -> Unit)? = null) {
        activity?.let { currentActivity ->
            val minimumHeight = topNavMinimumHeight()
            TLLog.d("update scroll insets")
            val portrait = Math.max(0, topNavPortraitHeight() - minimumHeight)
            val landscape = Math.max(0, topNavLandscapeHeight() - minimumHeight)

            val initialInset = if (isTopNavLimited) landscape else portrait

            val script = assignTopNavInsetScript.replace("<PARAMS>", "{portrait: $initialInset, landscape: $landscape}")
            (currentActivity as TLActivity).getSession()?.let { rentenixSession ->
                rentenixSession.runJavascriptWithResultAfterFrameRequested(script) {
                    currentActivity.runOnUiThread {
                        updateTLContainerMargin(if (subTitleHidden) 0 else minimumHeight.getPx())
                        finished?.invoke()
                    }
                }
            }
        }
    }

    fun indexOfSubTitleWithUrlString(urlString: String): TabURLSearch {
        // Default result is index 0, not found. An exact case-insensitive href match marks found;
        // otherwise an href that urlString contains and that is shorter than urlString is recorded
        // as not found. Later items override earlier ones.
        var tms = TabURLSearch(0, false)
        if ((subtitleAdapter?.itemCount ?: 0) > 0) {
            for (i in 0 until (subtitleAdapter?.itemCount ?: 0)) {
                // A tab without an href is treated as "-", so it can only match an equal URL or
                // record a partial hit for a longer URL containing "-".
                val href = subtitleAdapter?.getItem(i)?.getHref() ?: "-"
                if (href.equals(urlString, true)) {
                    // i is never negative, so a case-insensitive equal href always sets
                    // exactMatch.
                    tms = TabURLSearch(i, i >= 0)
                } else if (urlString.contains(href, true) && (urlString.length > href.length)) {
                    tms = TabURLSearch(i, false)
                }
            }
        }
        return tms
    }


    fun selectSubTitleWithUrlString(urlString: String): Boolean {
        Log.d("URL", urlString)
        val tms = indexOfSubTitleWithUrlString(urlString)
        Log.d("URL", "index ${tms.idx}")
        // idx defaults to 0 and is never negative, so any non-empty list selects a tab, index 0
        // when nothing matched; false comes only from an empty list.
        if (tms.idx >= 0)
            return selectSubTitleWithIndex(tms.idx)
        return false
    }

    private fun selectSubTitleWithIndex(index: Int): Boolean {
        Log.d("URL", index.toString())
        // Guards against an index past the end, including every index on an empty list.
        if ((subtitleAdapter?.itemCount ?: 0) <= index)
            return false

        currentLocation = subtitleAdapter?.getItem(index)?.getHref().orEmpty()
        subtitleAdapter?.setCurrent(currentLocation)
        subtitleAdapter?.notifyItemRangeChanged(0, subtitleAdapter?.itemCount ?: 0)
        // The count is checked again because the data can change before the posted scroll runs.
        Handler().post {
            if ((subtitleAdapter?.itemCount ?: 0) > index)
                requireView().findViewById<RecyclerView>(R.id.sub_titles_list)?.scrollToPosition(
                    index
                )
        }
        return true
    }

    fun updateActionButtons(data: ReadableArray) {
        actionButtons = data
    }

    /**
     * initTab stays true during the update, so scroll callbacks and tab clicks don't navigate
     * while the adapter changes. Empty data zeroes the margin and collapses the container. The
     * first call builds the adapter and a grid matching the orientation; later calls swap the
     * data. Changed data resends insets, while unchanged data only reapplies the scroll layout.
     */
    fun updateSubTitles(data: ReadableArray) {
        initTab = true
        var changed = true
        if (data.size() == 0) {
            requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams.let {
                if ((it as ConstraintLayout.LayoutParams).topMargin != 0) {
                    it.topMargin = 0
                    requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams = it
                }
            }
            // A negative value collapses the container to height 0 in
            // updateSubTitleContainerHeight.
            updateSubTitleContainerHeight(-1)
        }
        if (subtitleAdapter == null) {
            val numberOfColumns = resources.getInteger(R.integer.subTitleItemsPerRow)
            subtitleManager =
                if ((resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isTopNavLimited)) {
                    GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)

                } else {
                    GridLayoutManager(requireContext(), numberOfColumns, RecyclerView.VERTICAL, false)
                }
            subtitleAdapter = SubtitlesAdapter(data, subtitleManager!!, currentLocation)

            subtitleAdapter?.setListener(object : OnItemClickListener<String> {
                override fun onClick(pos: Int, data: String) {
                    // currentLocation is updated before the initTab check, so a click during an
                    // update only records the selection and starts no visit.
                    if (data != currentLocation && data != "") {
                        currentLocation = data
                        if (initTab)
                            return
                        redactor?.clearRedactor(false)
                        (activity as? TLActivity)?.getTlManager()?.let {
                            it.visitProposedToLocationWithAction(
                                data,
                                TLAction.replace.toString()
                            )
                        }
                    }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.sub_titles_list).layoutManager =
                subtitleManager
            requireView().findViewById<RecyclerView>(R.id.sub_titles_list).adapter = subtitleAdapter

            requireView().findViewById<RecyclerView>(R.id.sub_titles_list).setHasFixedSize(true)
        } else {
            // The first build leaves changed true, so insets are always sent after creation.
            changed = !data.equals(subtitleAdapter?.getArray())
            subtitleAdapter?.updateData(data, currentLocation)
        }
        initTab = false

        if (changed) {
            updateScrollViewInsets { updateSubTitlesLayout() }
        } else {
            (activity as? TLActivity)?.let{
                it.getSession().webView?.let{
                    scrollPositionChanged(it.scrollY, ScrollDirection.Unknown)
                }
            }
        }
    }


    /**
     * layoutParams are written only when the margin differs, which avoids needless relayouts.
     */
    fun updateTLContainerMargin(top: Int) {
        if (requireView().findViewById<FrameLayout>(R.id.tlview_container) != null) {
            requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams.let {
                if ((it as ConstraintLayout.LayoutParams).topMargin != top) {
                    it.topMargin = top
                    requireView().findViewById<FrameLayout>(R.id.tlview_container).layoutParams = it
                    requireView().findViewById<FrameLayout>(R.id.tlview_container).invalidate()
                }
            }
        }
    }

    /**
     * tempMaxHeight null gives the minimum height; a negative value gives 0; any other value is
     * clamped between minimum and maximum in pixels, so with 40 and 104, 120 becomes 104 and 20
     * becomes 40. No items or hidden tabs hide the container. The refresh indicator is offset by
     * the resulting height.
     */
    fun updateSubTitleContainerHeight(tempMaxHeight: Int? = null) {
        var newHeight: Int = 0
        if ((subtitleAdapter?.itemCount ?: 0) != 0 && !subTitleHidden) {
            if ((tempMaxHeight ?: 0) >= 0) {
                val maxHeight: Int = topNavContainerHeight().getPx()
                val inset: Int = topNavMinimumHeight().getPx()
                newHeight = max(inset, min(maxHeight, tempMaxHeight ?: 0))

            }

            requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).layoutParams.let {
                if (it.height != newHeight) {
                    it.height = newHeight
                    requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).layoutParams = it
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container).visibility =
                View.GONE
        }
        (activity as? MainActivity)?.getSession()?.setRefreshIndicatorOffsetY(newHeight)
    }

    /**
     * With items and tabs shown, the container starts at minimum height and
     * scrollPositionChanged(0) lays it out as if scrolled to the top; otherwise the container
     * collapses and the list is hidden.
     */
    fun updateSubTitlesLayout() {
        if (requireView().findViewById<ConstraintLayout>(R.id.sub_titles_list_container) != null) {
            subtitleAdapter?.let {
                if (it.itemCount > 0 && !subTitleHidden) {
                    updateSubTitleContainerHeight()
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
        // Landscape or a limited top navigation forces the single row at minimum height; portrait
        // recomputes the layout from the current scroll offset.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || isTopNavLimited)) {
            subtitleManager?.spanCount = 1
            subtitleManager?.orientation = RecyclerView.HORIZONTAL
            subtitleAdapter?.notifyItemRangeChanged(0, subtitleAdapter?.itemCount ?: 0)
            updateSubTitleContainerHeight()

        } else {
            (requireActivity() as MainActivity).getSession().webView?.let {
                (it as? TurbolinkWebView)?.let { webView ->
                    scrollPositionChanged(webView.scrollY, ScrollDirection.Unknown)
                }
            }
        }
    }

    /**
     * Remembers whether the soft keyboard was up when the activity paused.
     */
    override fun onActivityPaused(mainActivity: MainActivity) {
        wasKeyboardShowing = KeyboardVisibilityEvent.isKeyboardVisible(mainActivity)
    }

    override fun onActivityResume(mainActivity: MainActivity) {
        // 250 ms after resume, focus is cleared from the hidden upload field, only if the keyboard
        // was showing at pause.
        if (wasKeyboardShowing) {
            mainActivity.postOnMainThreadDelayed(Runnable{
                val hiddenFile = mainActivity.findViewById<EditText>(R.id.hiddenFileUploadTrigger)
                hiddenFile.clearFocus()
            }, 250)
        }
    }

    override fun resignFocus() {
        (activity as? MainActivity)?.let {
            TLWebView.runJavascriptWithEval(
                it.getSession().webView,
                "document.activeElement.blur()",
                null
            )
        }
    }

    /**
     * The event name, first letter capitalized, is tried first as a redactor notification and then
     * as a basic input notification. Editor work is posted to the main thread. completed runs and
     * true is returned only for a recognised event; unknown events return false without calling
     * completed.
     */
    override fun notificationWithData(
        activity: TLActivity,
        data: java.util.HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        val eventData = data["data"] as? java.util.HashMap<String, Any> ?: java.util.HashMap<String, Any>()
        val event = data["event"] as? String ?: "-"
        val redactorNotification: MsgBridgeRedactorNotification? =
            MsgBridgeRedactorNotification.values()
                .find { it.name == event.capitalize() }
        redactorNotification?.let {
            when (it) {
                MsgBridgeRedactorNotification.RedactorFocus -> {
                    activity.postOnMainThread {
                        redactor?.run {
                            // A focus event without an id passes an empty string to the editor.
                            addRedactor(eventData["id"] as? String ?: "")
                        }
                    }
                }
                MsgBridgeRedactorNotification.RedactorBlur -> {
                activity.postOnMainThread {
                    redactor?.clearRedactor()
                }
                }
            }
            completed?.invoke()
            return true
        }

        // Log only writes the event data to the log; every other basic input event refreshes the
        // editor's button states.
        val basicInputNotification: MsgBridgeBasicInputNotifications? =
            MsgBridgeBasicInputNotifications.values()
                .find { it.name == event.capitalize() }
        basicInputNotification?.let {
            when (it) {
                MsgBridgeBasicInputNotifications.Log -> {
                    TLLog.d(this, "Log: $eventData")
                } else -> {
                    activity.postOnMainThread {
                        redactor?.updateButtonStatus()
                    }
                }
            }
            completed?.invoke()
            return true
        }


        TLLog.d("Unknown basic input notification $event!")
        return false
    }

    override fun authenticateServiceWithData(
        activity: TLActivity,
        data: java.util.HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        TODO("not implemented")
    }

    /**
     * Unknown action names return false without calling completed. Every recognised action calls
     * completed and returns true, including those only forwarded to tlManager.
     */
    override fun executeActionWithData(
        activity: TLActivity,
        data: java.util.HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        val action = data["action"] as? String ?: "-"
        val actionData = data["data"] as? java.util.HashMap<String, Any> ?: java.util.HashMap<String, Any>()
        val actionType: MsgBridgeActions? =
            MsgBridgeActions.values().find { it.name == action.capitalize() }
        if (actionType != null) {
            when (actionType) {
                MsgBridgeActions.RedirectAction -> {
                    val url = actionData["url"] as? String
                    if (url != null)
                        activity.didRedirect(url)
                }
                // Both actions load url, which may be null, into the auxiliary view after its
                // current page has finished loading; nothing happens without that view.
                MsgBridgeActions.RequiresPageSync, MsgBridgeActions.RequestAuxiliaryPage -> {
                    val url = actionData["url"] as? String
                    val auxView = requireView().findViewById<AuxiliaryView>(R.id.auxView)
                    if (auxView != null) {
                        auxView.execAfterPageLoaded {
                            requireView().findViewById<AuxiliaryView>(R.id.auxView)
                                .loadPage(url)
                        }

                    }
                }
                MsgBridgeActions.InboxChanged -> {
                    activity.getTlManager()?.sendExecuteAction(data)
                }
                MsgBridgeActions.LocalNavigationPush -> {
                    // path must be a String or the cast throws; title may be absent.
                    val path = actionData["path"] as String
                    val title = actionData["title"] as? String
                    localNavigationPush(path, title)
                }
                MsgBridgeActions.LocalNavigationPop -> {
                    localNavigationPop()
                }
                MsgBridgeActions.ShowPopupActions -> {
                    showPopupActions(activity, actionData)
                }
                MsgBridgeActions.ShowImageGallery -> {
                    showImageGallery(activity, actionData)
                }
                MsgBridgeActions.LimitTopNavigation -> {
                    limitTopNavigation(activity, actionData)
                }
                MsgBridgeActions.ShowErrorOverlay -> {
                    // Only a Double status code is read; any other type or a missing value shows
                    // the overlay with 0.
                    val statusCode = actionData["statusCode"] as? Double ?: 0.0
                    activity.showErrorOverlay(statusCode.toInt())
                }
                MsgBridgeActions.OpenDocument -> {
                    val token = actionData["token"] as? String
                    if (token != null) {
                        val callback = actionData["callback"] as? String
                        val csrfToken = actionData["csrfToken"] as? String
                        activity.openInstantDocumentWithToken(token, callback, csrfToken)
                    }
                }
                MsgBridgeActions.EnableFullScreen -> {
                    // A missing or non-boolean enabled flag counts as false and leaves full
                    // screen; the path pattern becomes null when absent.
                    set_isFullScreenEnabled(actionData["enabled"] as? Boolean ?: false)
                    set_retainFullScreenPathRegEx(actionData["retainFullScreenPathRegEx"] as? String)
                    if (isFullScreenEnabled())
                        activity.enterFullScreen()
                    else
                        activity.leaveFullScreen()
                }
                else -> {
                    activity.getTlManager()?.sendExecuteAction(data)
                }
            }

            completed?.invoke()
            return true
        } else {
            return false
        }

    }

    /**
     * id must be a String and linkArray an Array or the casts throw. An empty array shows no
     * popup; the chosen entry is reported to the page by JavaScript.
     */
    fun showPopupActions(activity: TLActivity, data: java.util.HashMap<String, Any>) {
        val id = data["id"] as String
        val linkArray = data["linkArray"] as Array<Any>

        if (linkArray.isNotEmpty()) {
            activity.showPopupActions(linkArray) { selected ->
                // Report the chosen popup entry back to the page
                TLWebView.runJavascriptWithEval(
                    activity.getSession().webView,
                    "tlManager.popupActionSelected('$id', '$selected')",
                    null
                )
            }
        }
    }

    fun showImageGallery(activity: TLActivity, data: java.util.HashMap<String, Any>) {
        // A missing or non-numeric index starts the gallery at 0; a missing images array shows
        // nothing.
        val idx = (data["idx"] as? Number)?.toInt() ?: 0
        (data["images"] as? Array<Any>)?.map {
            @Suppress("UNCHECKED_CAST")
            it as HashMap<String, String>
        }?.toTypedArray()?.let {
            // The gallery opens at idx even if idx falls outside the number of images.
            ImageGallery(activity, idx, it).show()
        }
    }

    fun limitTopNavigation(activity: TLActivity, data: java.util.HashMap<String, Any>) {
        // A missing or non-boolean value counts as limited; reapplying the layout at the current
        // scroll offset makes the change take effect at once.
        isTopNavLimited = data["limited"] as? Boolean ?: true
        val webView = activity.getSession().webView
        scrollPositionChanged(webView.scrollY, ScrollDirection.Unknown)
    }
    override fun localeChanged(locale: Locale) {

    }

}
