/*
 * Drives one page of the shared Rentenix session inside a fragment that has a toolbar,
 * sub-navigation tabs, an end drawer holding an auxiliary web view, and an error overlay. A visit
 * starts in visitRoute, reloadCurrentPage or attachRentenixSession, each of which makes this
 * fragment the session's delegate and view. onVisitCompleted then runs the route's script and
 * runTLManagerInit, and that ends in applyPageMetaData, which sets the title, tabs, drawer, menu
 * items and locale from the view model's page metadata. Bridge messages from the page arrive in
 * executeActionWithData and notificationWithData and change the drawer, full-screen, local
 * navigation and unload-confirm state kept in this fragment's fields. onViewCreated has to run
 * before the other methods, because it creates the script engine, the menu and the redactor
 * delegate.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import android.content.Intent
import navigation2.LorvoTraNavigator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.router.NavConfiguration
import co.quarira.mobilemanagebac.rentenix.definitions.TLNavButton
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.domain.ServicePath
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager.MsgBridgeDelegate
import co.quarira.mobilemanagebac.rentenix.domain.entity.Subtitle
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView.WebViewHelper
import co.quarira.mobilemanagebac.rentenix.util.JSScriptEngine
import co.quarira.mobilemanagebac.rentenix.util.LocalScripts
import co.quarira.mobilemanagebac.rentenix.util.TLScriptEngine
import co.quarira.mobilemanagebac.rentenix.viewModel.RentenixViewModel
import co.quarira.rentenix.RentenixView
import co.quarira.rentenix.RentenixWebView
import com.google.android.material.tabs.TabLayout
import databinding.FragmentTurbolinksBinding
import app.bridge2.AppAction
import app.bridge2.BridgeAction
import definitions.EventTypeEnum
import definitions.JsAction
import ko.Origin
import definitions.NotificationTypesEnum
import co.quarira.mobilemanagebac.RNModules.ReleaseType
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config.LocaleHelper
import logging.Logger
import navigation.NavigationHelper
import navigation2.NavTransition
import session.SessionHelper
import utils.ToastUtils
import utils.isVisibleOnScreen
import app.basevm.BaseViewModel
import app.imageviewer.ImageViewerController
import app.imageviewer.RedactorToolbar
import app.util.extension.hideKeyboard

/**
 * Hosts one Rentenix page. It receives bridge messages from the page's JavaScript as the
 * session's MsgBridgeDelegate and turns them into toolbar, tab, drawer and full-screen changes.
 */
class RentenixFragment : BaseFragment(), MsgBridgeDelegate {

    /**
     * One pushed local navigation step. The path is sent back to the page when the step is popped,
     * and the title, when present, replaces the toolbar title.
     */
    data class LocalNavItem (val path: String, val title: String?)
    /**
     * Running result of the tab search in selectSubtitleWithUrl: the tab index, and whether that
     * tab's href matched the whole url.
     */
    data class TabURLSearch (val idx: Int, val exactMatch: Boolean)

    internal val viewModel: RentenixViewModel by viewModels()
    internal lateinit var binding: FragmentTurbolinksBinding
    /**
     * Its goBack handles the toolbar's navigation button; while it is null, the click does
     * nothing.
     */
    @JvmField var navigationHelper: NavigationHelper? = null
    private var sessionHelper: SessionHelper? = null

    /** Routes menu items without a url to their screens. */
    lateinit var menuIdRouter: LorvoTraNavigator

    /**
     * True while modal editing lasts; switchModalEditing emits into it and doActionAfterModalEnds
     * reads its current value.
     */
    internal val modalEditingState    = MutableStateFlow(false)

    internal var pendingFlag = false
    /**
     * Set on activity pause to whether this view was on screen; when true, onActivityResume
     * schedules resumeIfIdle.
     */
    private var needsRefresh = false
    /**
     * When set, resumeIfIdle first reselects the tab that matches the route href, then reloads.
     */
    internal var needsReload = false
    /**
     * Lets onResume attach the session only once per created view; onViewCreated clears it.
     */
    private var restoredFromBundle = false
    /**
     * True when saved state is restored and the shared web view already shows this route, so the
     * metadata is reapplied instead of reloading the page. It is cleared on the first
     * RentenixLoaded event.
     */
    internal var pendingSubtitleSync = false
    /**
     * Message the page set for leaving it; a non-empty value makes confirmUnload ask before
     * navigating.
     */
    private var pendingMessage: String? = null
    /**
     * Whether the page asked to be told through tlManager.unloadPageConfirmed() when leaving is
     * accepted.
     */
    private var hasConfirmFunction = false
    internal var redactorDelegate: RedactorToolbar? = null
    /**
     * Action kept by doActionAfterModalEnds and run once by the done button.
     */
    internal var pendingAction: (() -> Unit)? = null
    /**
     * The toolbar's icon from the layout, saved in onViewCreated so that updateNavigationIcon can
     * hide it and restore it.
     */
    private var navigationIcon: Drawable? = null
    /**
     * Created in onViewCreated; its scripts follow LocalScripts.shared.flow while the view is
     * started.
     */
    private lateinit var scriptEngine: JSScriptEngine
    /**
     * Mirrors the full-screen mode this fragment requested from mainViewModel; while it is true,
     * every menu item except done is hidden.
     */
    internal var fullScreenActive = false

    /**
     * Set from an EnableFullScreen payload, or copied from the manager in visitRoute for routes
     * that retain full screen.
     */
    internal var retainFullScreenPathRegEx: String? = null

    /**
     * Href of the tab last selected in code; setSubtitles reselects the tab with this href after
     * it rebuilds the tabs.
     */
    internal var selectedSubtitleHref = ""
    /**
     * False when the KEY_HIDE_NAVIGATION argument parses as true; the navigation icon then shows
     * only while local navigation items exist.
     */
    private var showNavigation = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTurbolinksBinding.inflate(layoutInflater)
        // Tabs come from the route's own nav buttons here, before any metadata arrives;
        // applyPageMetaData leaves the tabs alone for such routes.
        if (getCurrentRoute()?.navButtons != null) {
            val innerNavButtons = getCurrentRoute()?.navButtons?.buttons ?: emptyArray<TLNavButton>()
            // Each button becomes a parameter map that includes the route's path parameters, which
            // is the same form the page metadata uses for tabs.
            setSubtitles(innerNavButtons.map{it.asParameters(getCurrentRoute()?.getPathParams()) as HashMap<String, Any>}.toTypedArray())
        }
        return binding.root
    }

    override val presenter: BaseViewModel get() = getViewModel()

    /**
     * Visits a tab's href only after confirmUnload agrees. It is detached while tabs are selected
     * in code, so those selections start no visits.
     */
    private val subtitleTabListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val subtitle = tab?.tag as? Subtitle ?: return
            // A declined confirmation leaves the tab selected but does not visit its href.
            confirmUnload { confirmed ->
                if (confirmed) {
                    subtitle.href?.let {
                        mainViewModel.rentenixManager.rentenixSession.visit(it)
                    }
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    /** Runs a script in the given Rentenix web view, logging when there is none. */
    private fun executeScript(
        webView: RentenixWebView?,
        script: String?,
        callback: ((Boolean, String?, Exception?) -> Unit)?
    ) {
        if (webView != null) {
            // A null script is passed as an empty string.
            WebViewHelper.evaluateScript(webView, script.orEmpty(), callback)
        } else {
            Log.e("RentenixFragment", "Can't run script. WebView is null. $script")
        }
    }

    /**
     * The web view belongs to the shared Rentenix session, not to this fragment, so it can be
     * null or show another fragment's page.
     */
    fun getWebView(): WebView? {
        return mainViewModel.rentenixManager.rentenixSession.webView
    }

    fun getAccessoryButtonContainer(): LinearLayout {
        return binding.rentenixWebview.accessoryButtonContainer
    }

    fun getRedactorToolbar(): HorizontalScrollView {
        return binding.rentenixWebview.redactorToolbar
    }

    fun getScriptEngine(): JSScriptEngine {
        return scriptEngine
    }

    fun getCurrentRoute(): RentenixRoute? {
        return getViewModel().route
    }

    fun getRentenixView(): RentenixView {
        return binding.rentenixWebview.rentenixView
    }

    fun getViewModel(): RentenixViewModel = viewModel

    /**
     * The callback runs right after the close is requested and does not wait for the drawer
     * animation.
     */
    fun closeDrawerThen(onClosed: (() -> Unit)?) {
        binding.drawerLayout.closeDrawer(Gravity.END)
        onClosed?.invoke()
    }

    /**
     * Turns full screen off and resets the shared session so the next visit starts fresh. It also
     * restores the navigation icon and re-enables pull to refresh.
     */
    fun disableFullScreen() {
        fullScreenActive = false
        mainViewModel.setFullScreen(fullScreenActive)
        mainViewModel.rentenixManager.rentenixSession.reset()
        updateNavigationIcon(true)
        getRentenixView().swipeRefresh?.isEnabled = true
    }

    /**
     * When the manager is idle, the route is reloaded only while isRouteLoaded is true, and
     * reloadCurrentPage clears that flag. When isBusy is true or null, the session is only
     * reattached to this view.
     */
    fun resumeIfIdle() {

        if( mainViewModel.rentenixManager.isBusy.value == false ) {
            // null makes selectSubtitleWithUrl fall back to the route href.
            if (needsReload) selectSubtitleWithUrl(null)
            getCurrentRoute()?.let {
               if ( getViewModel().isRouteLoaded ) {
                  reloadCurrentPage()
               }
            }
        } else {
            attachRentenixSession()
        }
    }

    /**
     * Loads the current route into the shared session, with the manager's session parameters added
     * to its href. The drawer stays locked and the menu trimmed until applyPageMetaData runs for
     * the new page.
     */
    fun reloadCurrentPage() {

        if (binding.errorOverlay.visibility == View.VISIBLE) {
            binding.errorOverlay.visibility = View.GONE
        }
        val urlWithSessionParams = mainViewModel.rentenixManager.getURLWithSessionParams(getCurrentRoute()?.href)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        hideUnavailableMenuItems()
        // A cold boot or a change in full-screen mode needs a fresh session, not a Rentenix
        // visit inside the old page.
        if ((getCurrentRoute()?.coldBoot ?: false) || mainViewModel.rentenixManager.willFullscreenModeChangeWith(this)) {
            mainViewModel.rentenixManager.rentenixSession.reset()
        }
        val session = mainViewModel.rentenixManager.rentenixSession
        // The delegate is set before visit so that the visit callbacks reach this fragment.
        session.setDelegate(this)
        session.isDelegateSet = true
        session.setView(getRentenixView())
        session.visit(urlWithSessionParams.toString())
        // Clearing the flag makes later resumeIfIdle calls skip the reload.
        getViewModel().isRouteLoaded = false
    }

    /**
     * Drops the newest local navigation item, if there is one, and takes the title from the new
     * top item. It falls back to the route title when that item has no title or the stack is
     * empty. Example: items (/a,"A"),(/b,null) leave (/a,"A") and the title "A".
     */
    fun popLocalNav() {

        val localNavItems = getViewModel().localNavItems
        if ((localNavItems.size) > 0)  {
            getViewModel().localNavItems = localNavItems.dropLast(1).toTypedArray()
        }
        if ((getViewModel().localNavItems.size) > 0)  {
            setTitleText(getViewModel().localNavItems.last().title ?: (getCurrentRoute()?.title))
        } else {
            setTitleText(getCurrentRoute()?.title)
        }
        updateNavigationIcon(true)
    }

    /**
     * Returns at once when there is no metadata. When the page has a sidebar, the drawer is
     * unlocked through activateAuxiliaryPage with the auxiliary script for the current release
     * type; otherwise the drawer is locked closed.
     */
    fun applyPageMetaData() {

        val metaData = getViewModel().pageMetaData ?: return

        (activity as? BaseActivity)?.let { activity ->
            when {
                metaData.hasSideBar -> {
                    val localizedJS = getScriptEngine().scripts.processAuxiliaryPage(RentenixManager.RELEASETYPE(
                        requireContext() ) == ReleaseType.Production)
                    activateAuxiliaryPage(script = localizedJS)
                }

                else -> {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)

                    hideUnavailableMenuItems()
                }
            }
        }

        // Routes with their own nav buttons keep the tabs built in onCreateView.
        if ( getCurrentRoute()?.navButtons == null ) {
            metaData.navTabItems?.let {
                setSubtitles(it)
            }
        }

        // A null active url falls back to the route href.
        selectSubtitleWithUrl(metaData.navTabActiveUrl)

        hideUnavailableMenuItems()

        setTitleText(metaData.title)

        activity?.let { activity ->
            val tag = metaData.locale
            // A locale is stored only when it differs from the saved one. The activity restarts
            // only when the tag is missing from the app's current language tags.
            if ( tag != LocaleHelper.getSavedLanguage()) {
                val requestedLocales = activity.applicationContext.resources.configuration.locales
                // commit writes synchronously, so the new tag is saved before the activity can be
                // restarted.
                LocaleHelper.preferences?.edit()?.putString("shareLocale", tag)?.commit()
                // The requested tag is not in the current list of preferred locale languages.
                val preferredTags: String = requestedLocales.toLanguageTags()
                // toLanguageTags joins the tags with commas and contains checks for a substring,
                // so "en" is found in "en-GB,fr".
                if (!preferredTags.contains(tag)) {
                    LocaleHelper.createLocalizedContext(activity, tag)
                    LocaleHelper.createLocalizedContext(activity.baseContext, tag)
                    LocaleHelper.createLocalizedContext(activity.applicationContext, tag)

                    // Finishing and starting MainActivity again rebuilds the UI under the
                    // localized contexts.
                    activity.finish()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
            }
        }

    }

    /**
     * Runs the TLManager init script in the shared web view. Only a successful run whose result is
     * the string "true" goes on to the metadata extraction script, and applyPageMetaData runs
     * after that script whatever its outcome. Any other init result shows an error through the
     * manager.
     */
    fun runTLManagerInit() {

        // The localized translations string is passed into the init script.
        val localization = getString(R.string.tlmanager_translations)
        val initTLManager: String = getScriptEngine().scripts.initTLManager(
            localization,
            true,
            true
        )
        getScriptEngine().execute(getWebView(), initTLManager) { initResult, result, error ->
            if (initResult && result == "true") {
                val extractedMetaData: String = getScriptEngine().scripts
                    .extractMetaData(getScriptEngine().scripts.manualNavigationImprovements())
                getScriptEngine().execute(getWebView(), extractedMetaData) {res1, res2, err2 -> applyPageMetaData() }
            } else {
                val errorMessage = error?.localizedMessage ?: "Failure initializing TLManager"
                mainViewModel.rentenixManager.showError(errorMessage, null)
            }
        }
    }

    /**
     * Resets the session before reloading. The error overlay, ReloadPage and a verified login
     * redirect all use it.
     */
    fun reloadPage() {
        mainViewModel.rentenixManager.rentenixSession.reset()
        reloadCurrentPage()
    }

    /**
     * Calls requestComplete(true) at once when no unload message is set; otherwise it shows an
     * OK/Cancel dialog. OK clears the message and the confirm flag, so later navigations pass
     * without asking. Cancel stops the refresh spinner and reports false, and the message stays
     * set.
     */
    fun confirmUnload(requestComplete: (flag: Boolean) -> Unit) {
        if (pendingMessage.isNullOrEmpty()) {
            requestComplete(true)
        } else {
            mainViewModel.rentenixManager.showDialog(
                null,
                pendingMessage!!,
                getString(R.string.ok),
                getString(R.string.cancel)
            ) { flag ->
                if (flag) {
                    // call the confirm callback function and deferred follow-on action
                    if (hasConfirmFunction) {
                        // Completion waits for the page's confirm script to finish, whatever its
                        // result.
                        executeScript(getWebView() as RentenixWebView?, "tlManager.unloadPageConfirmed();") { _, _, _ ->
                         requestComplete(flag)
                        }
                    } else {
                        requestComplete(flag)
                    }
                    // clear the current confirmation
                    pendingMessage = null
                    hasConfirmFunction = false
                } else {
                    getRentenixView().hideRefresh()
                    getRentenixView().swipeRefresh?.isRefreshing = false
                    requestComplete(flag)
                }
            }
        }
    }

    /**
     * Selects the tab whose href matches url, or the route href when url is null, without starting
     * a visit. It returns when both are null.
     */
    fun selectSubtitleWithUrl(url: String?) {

        val testURL = url ?: getCurrentRoute()?.href ?: return
        Logger.d("selectSubTitleWithUrlString: $testURL")

        with(binding.rentenixWebview.subNavTabLayout) {
            // Every tab is checked in order, and each match replaces the earlier result: an equal
            // href ignoring case, or a shorter href contained in the url. Example with tabs "/a",
            // "/a/b" and url "/a/b/c": tab 0 gives (0,false) and tab 1 gives (1,false), so tab 1
            // is chosen. With no match the seed stays and tab 0 is selected.
            val   zIndex = (0..tabCount).fold(TabURLSearch(0, false) ) { result, i ->
               with(binding.rentenixWebview.subNavTabLayout.getTabAt(i)) {
                  // A tab without a Subtitle tag or href gets "-", which the partial match
                  // excludes.
                  val momentURL = (this?.tag as? Subtitle)?.href ?: "-"
                  when {
                     momentURL.equals( testURL, ignoreCase = true ) -> TabURLSearch(i, true)
                     momentURL != "-" && testURL.contains( momentURL, ignoreCase = true ) && momentURL.length < testURL.length -> TabURLSearch(i, false)
                     else -> result
                  }
               }
            }
            val tabIndex = zIndex.idx
            Logger.d("selectSubTitleWithUrlString, index $tabIndex")
            if (tabIndex >= 0) {
                Logger.d("selectSubTitleWithIndex: $tabIndex")
                with(binding.rentenixWebview) {
                    // Disable the listener until the selection is complete
                    subNavTabLayout.removeOnTabSelectedListener(subtitleTabListener)
                    with(subNavTabLayout) {
                        getTabAt(tabIndex)?.also {
                            val subtitle = it.tag as? Subtitle
                            selectedSubtitleHref = subtitle?.href ?: ""
                            it.select()
                            Logger.d("selectSubTitleWithIndex, select tab: ${subtitle?.text}")
                        }
                        // The listener is re-added only in a posted runnable, so the selection
                        // made above reaches no listener.
                        post {
                            subNavTabLayout.addOnTabSelectedListener(subtitleTabListener)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the end drawer. The keyboard is hidden only when the drawer was closed before.
     */
    fun openAuxiliaryPanel(onOpened: (() -> Unit)?) {

        if (!binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.auxView.hideKeyboard()
        }

        with(binding.auxView) {
            // A pending auxiliary view reloads its adapter's current location before the drawer
            // opens; its flags are reset either way.
            if (isPending) {
                loadPage(adapter!!.currentLocation)
            }
            resetFlags()
        }
        binding.drawerLayout.openDrawer(Gravity.END)
        onOpened?.invoke()
    }

    /**
     * A 404 gets its own image, and every other code, including 0 for a missing one, gets the
     * generic image. The shared session is reset behind the overlay.
     */
    fun showErrorPage(statusCode: Int) {
        with(binding) {
            val resId = if (statusCode == 404) R.drawable.ic_error_404 else R.drawable.ic_error_other
            val image = resources.getDrawable(resId, null)
            errorImage.setImageDrawable(image)
            if (errorOverlay.visibility != View.VISIBLE) {
                errorOverlay.visibility = View.VISIBLE
            }
            mainViewModel.rentenixManager.rentenixSession.reset()
        }
    }

    /**
     * Modal editing means full screen with the drawer locked closed and pull to refresh off;
     * leaving it unlocks the drawer. The flag is also stored as the view model's isNavigating and
     * emitted to modalEditingState.
     */
    fun switchModalEditing(flag: Boolean) {
        getViewModel().isNavigating = flag
        if (flag) {
            enableFullScreen()
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        } else {
            disableFullScreen()
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END)
        }
        hideUnavailableMenuItems()
        lifecycleScope.launch {
           modalEditingState.emit(flag)
        }
        getRentenixView().swipeRefresh?.isEnabled = !flag
    }

    /** Runs [action] now, or keeps it for the done button while modal editing lasts. */
    fun doActionAfterModalEnds(action: () -> Unit) {
        if (modalEditingState.value) pendingAction = action else action()
    }

    /**
     * With active false the icon is always removed, as in full screen. With active true the saved
     * icon shows when navigation is allowed or a local navigation item exists.
     */
    fun updateNavigationIcon(active: Boolean = false) {
        if (!active) {
            binding.toolbar.navigationIcon = null
            return
        }
        binding.toolbar.navigationIcon =
            if (showNavigation == true || getViewModel().localNavItems.isNotEmpty()) navigationIcon else null
    }

    /**
     * Rebuilds the tab row from the maps. An empty array hides the row. More items than the
     * subTitleItemsPerRow resource switches the row to MODE_AUTO; otherwise the tabs share the
     * width. Example: with a resource value of 4, five items give MODE_AUTO.
     */
    fun setSubtitles(data: Array<HashMap<String, Any>>) {

        data.let { 
           with(binding.rentenixWebview) {
              subNavTabLayout.visibility = if ( it.isEmpty() ) View.GONE else View.VISIBLE
              val itemsPerRow = resources.getInteger(R.integer.subTitleItemsPerRow)

              subNavTabLayout.tabMode = if ( it.size > itemsPerRow ) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
      
              // Detaching the listener means removing and adding tabs starts no visits.
              subNavTabLayout.removeOnTabSelectedListener( subtitleTabListener )
      
              with(subNavTabLayout) {
                 removeAllTabs()
                 var i = 0
                 var selectedIndex = i
                 it.forEach { subtitleData ->
                    val subtitle = Subtitle.map(subtitleData)
                    val tab = newTab().apply{
                       text = subtitle.text
                       tag = subtitle
                       // addTab selects the first tab added. A tab whose href equals
                       // selectedSubtitleHref also has select() called, and its index is used for
                       // the scroll position.
                       if (subtitle.href == selectedSubtitleHref) {
                          select()
                          selectedIndex = i
                       }
                       subNavTabLayout.addTab(this, tabCount == 0)
                       i += 1
                    }
                 }
                 setScrollPosition(selectedIndex, 0f, true, true)
                 post {
                    subNavTabLayout.addOnTabSelectedListener(subtitleTabListener)
                 }
              }
            }
        }
    }

    /**
     * Only the base page's title is written back into the route, and a null label keeps the old
     * route title. While local navigation items exist, the route title is left as it is so
     * popLocalNav can restore it.
     */
    fun setTitleText(label: String?) {
        if ((getViewModel().localNavItems.size) == 0) {
            getCurrentRoute()?.title = label ?: getCurrentRoute()?.title
        }
        binding.toolbar.setTitle(label)
    }

    /**
     * Menu items follow the metadata only outside full screen; in full screen or without metadata
     * every item is hidden. After that the done button is shown exactly when full screen is
     * active.
     */
    fun hideUnavailableMenuItems() {
        val metaData = getViewModel().pageMetaData
        if (!fullScreenActive && metaData != null) {
            with(binding.toolbar.menu) {
                findItem(R.id.rnav_button).setVisible(metaData.hasSideBar)
                findItem(R.id.actions_button).setVisible(metaData.actionButtons.isNotEmpty())
                findItem(R.id.menu).setVisible(!metaData.navTabMenu.isNullOrEmpty())
            }
        } else {
            with(binding.toolbar.menu) {
                for (i in 0 until this.size()) {
                    this.getItem(i)?.setVisible(false)
                }
            }
        }
        with(binding.toolbar.menu) {
            findItem(R.id.done_button).setVisible(fullScreenActive)
        }
    }

    /**
     * A url listed in the metadata's localNativeUrls is replaced by its mapped url when the entry
     * has config, native_view and url and NavConfiguration knows that native_view and config pair.
     * Otherwise the url is opened as given.
     */
    override fun openUrl(openUrl: String, navType: NavTransition, map: Map<String, Parcelable>?, list: List<Pair<String, String>>?) {

        // Perform a local navigation if possible
        val urlData = getViewModel().pageMetaData?.localNativeUrls?.get(openUrl)
        if (urlData != null) {
            val config = urlData["config"]
            val nativeView = urlData["native_view"]
            val url = urlData["url"]
            if (config != null && nativeView != null && url != null && NavConfiguration.findEntry(nativeView, config) != null) {
                print("Performing local native redirect")
                super.openUrl(url, navType, map, list)
                return
            }
        }
        super.openUrl(openUrl, navType, map, list)
    }

    fun checkRentenixMode(mode: Int) {
        // Mode 3 is ignored.
        if (mode == 3) return
        // A route that came from JavaScript and whose url path equals the init page service path
        // marks boot as complete, which makes onResume hand over to MainActivity.handleAppStart.
        if (getCurrentRoute()?.origin == Origin.javascript) {
            val redirectPath = getCurrentRoute()?.url?.path
            if (redirectPath == mainViewModel.rentenixManager.servicePath(ServicePath.initPage)) {
                getViewModel().isBootComplete = true
            }
        }
    }

    /**
     * Returns false when it used the back press to pop a local navigation item, and true when the
     * caller should handle back. The page is told the path it left and the path now shown.
     * Example: items /x,/y send ('/y','/x'); a single item /x sends '/x' and the route url path,
     * or an empty string.
     */
    fun handleLocalNavBack(): Boolean {
        if (getViewModel().localNavItems.size > 0) {
            val priorPath = getViewModel().localNavItems.last().path
            popLocalNav()
            val lastPath = if ((getViewModel().localNavItems.size) > 0) getViewModel().localNavItems.last().path
                else getCurrentRoute()?.url?.path ?: ""
            this.executeScript(getWebView() as RentenixWebView?, "tlManager.localNavigationChange('$priorPath', '$lastPath')") { _, _, _ -> }
            return false
        }
        return true
    }

    /**
     * The trimmed action string picks a BridgeAction by name, and the data map, or an empty one,
     * is the payload. Names that match no BridgeAction, or match one without its own branch, go to
     * dispatchAction. Without an activity nothing happens; otherwise onComplete is invoked after
     * the when block.
     */
    override fun executeActionWithData(data: HashMap<String, Any>,  onComplete: (() -> Unit)?) {
        val activity = activity ?: return
        val actionValue = data["action"] as? String ?: "-"
        val payload = data["data"] as? HashMap<String, Any> ?: HashMap()
        val action = BridgeAction.values().find { it.name == actionValue.trim() }

        when {

            /* Visit the given URL, verifying the session for the login page */
            action == BridgeAction.RedirectAction -> {
                val href = payload["url"] as? String

                href?.let {
                    // URL throws MalformedURLException for a relative or invalid string, which is
                    // then skipped.
                    val url = try { URL(it) } catch (e: MalformedURLException) { return@let }
                    val manager = mainViewModel.rentenixManager

                    // A redirect to the login page is not visited; the session is verified and the
                    // current page reloaded afterwards.
                    if (url.path == manager.servicePath(ServicePath.login)) {
                        manager.verifySession { reloadPage() }
                    } else {
                        // The URL from the payload is visited as a new route.
                        visitRoute(animated = true, route = RentenixRoute(url))
                    }
                }
            }

            action == BridgeAction.ReloadPage -> {
                reloadPage()
            }

            action == BridgeAction.HideAuxiliaryPage -> {
                closeDrawerThen(onComplete)
            }

            action == BridgeAction.SetUnloadPageConfirm -> {
                // A missing or non-string message clears the confirmation, and a missing flag
                // counts as false.
                pendingMessage = payload["message"] as? String
                hasConfirmFunction = payload["hasConfirmFunction"] == true
            }


            action == BridgeAction.ShowPopupActions -> {
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    val id = payload["id"] as String
                    val linkArray = payload["linkArray"] as Array<Any?>
                    if (linkArray.isNotEmpty()) {
                        mainActivity.showPopupActions(linkArray) { selectSubtitleWithUrl(id) }
                    }
                }
            }

            action == BridgeAction.ShowImageGallery -> {
                (activity as? MainActivity)?.let { mainActivity ->
                    val index = (payload["idx"]?.toString())?.toIntOrNull() ?: 0
                    val files = payload["images"] as? Array<*>
                    files?.let {
                        ImageViewerController(mainActivity, index, it.map { file -> file as HashMap<String, String> }.toTypedArray()).show()
                    }
                }
            }

            action == BridgeAction.ShowErrorOverlay -> {

                // A missing or non-numeric status code becomes 0 and shows the generic error
                // image.
                val statusCode = payload["statusCode"]?.toString()?.toIntOrNull() ?: 0
                showErrorPage(statusCode)
            }

            action in listOf(BridgeAction.RequestAuxiliaryPage, BridgeAction.RequiresPageSync) -> {

                val location = payload["url"] as? String
                // Loads the location now when the auxiliary view is loaded and not pending;
                // otherwise the load is queued in its pendingCallbacks.
                val auxActionItem = { _: Boolean ->
                    val auxViewLocal = binding.auxView
                    auxViewLocal.loadPage(location)
                    Unit
                }

                with(binding.auxView) {
                    if (isLoaded && isPending == false) {
                        auxActionItem(false)
                    } else {
                        pendingCallbacks.add(auxActionItem)
                    }
                }
            }

            action == BridgeAction.ActivateAuxiliaryPage -> {
                activateAuxiliaryPage( payload["script"] as String, onComplete )
            }

            action == BridgeAction.DeactivateAuxiliaryPage -> {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
                hideUnavailableMenuItems()
                onComplete?.invoke()
            }

            action == BridgeAction.ShowAuxiliaryPage -> {
                openAuxiliaryPanel(onComplete)
            }

            action == BridgeAction.EnableFullScreen -> {
                retainFullScreenPathRegEx = payload["retainFullScreenPathRegEx"] as? String
                // Only an enabled flag that is true turns full screen on, and the toast appears
                // only when switching from off. The path pattern is stored even when full screen
                // is being disabled.
                if ((payload["enabled"] as? Boolean) == true) {
                    if (!fullScreenActive) {
                        ToastUtils.show(this, R.string.full_screen_switch_fullscreen)
                    }
                    enableFullScreen()
                } else {
                    disableFullScreen()
                }
            }

            action == BridgeAction.LocalNavigationPop -> {
                popLocalNav()
            }

            action == BridgeAction.ToggleAuxiliaryPage -> {
                if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                    closeDrawerThen(onComplete)
                } else {
                    openAuxiliaryPanel(onComplete)
                }
            }

            action == BridgeAction.LocalNavigationPush -> {

                // The new item goes on top of the stack. A title, when given, replaces the toolbar
                // title, and the navigation icon is shown.
                val localNavItem = LocalNavItem(payload["path"] as String, payload["title"] as? String)
                getViewModel().localNavItems += localNavItem

                (payload["title"] as? String)?.let {
                    setTitleText(it)
                }
                updateNavigationIcon(true)
            }

            action == BridgeAction.SelectFileAsset -> {
            }

            action == BridgeAction.SetCustomFileSelect -> {
                // A missing flag counts as false. The activity's pending Rentenix callback is
                // cancelled either way.
                val resume = payload["active"] as? Boolean
                (activity as? MainActivity)?.also { mainActivity ->
                    mainActivity.fileChooserAvailable = resume ?: false
                    mainActivity.rentenixCallback?.cancel()
                    mainActivity.rentenixCallback = null
                }
            }

            else -> {
               dispatchAction(data)
            }
        }

        onComplete?.invoke()

    }

    /**
     * Redactor and Close events drive the redactor toolbar. Any other event name is looked up in
     * NotificationTypesEnum: Log only logs the payload, every other known type refreshes the
     * redactor's active buttons, and unknown names are logged. onComplete runs at the end in every
     * case.
     */
    override fun notificationWithData(data: HashMap<String, Any>, onComplete: (() -> Unit)?) {
        val payload = data["data"] as? HashMap<String, Any> ?: HashMap()
        val eventValue = data["event"] as? String ?: "-"
        val event = EventTypeEnum.values().find { it.name == eventValue.trim() }

        when (event) {

            EventTypeEnum.Redactor -> {
                BaseActivity.runOnMainThread {
                    // A missing id becomes an empty string.
                    redactorDelegate?.showRedactor(id = payload["id"] as? String ?: "")
                }
            }

            EventTypeEnum.Close -> {
                BaseActivity.runOnMainThread { redactorDelegate?.reset(false) }
            }

            else -> {
                when (NotificationTypesEnum.values().find { it.name == eventValue.trim() }) {
                    null -> Log.d("RentenixFragment", "Unknown basic input notification $eventValue!")
                    NotificationTypesEnum.Log -> Log.d("RentenixFragment", "Log: $payload")
                    else -> BaseActivity.runOnMainThread { redactorDelegate?.refreshActiveButtons() }
                }
            }
        }
        onComplete?.invoke()
    }

    override fun localeChanged(locale: Locale) {

    }

    /**
     * Shows the auxiliary view for the current location and sets the script it runs.
     *
     * @param script JavaScript statement for the auxiliary page.
     * */
    fun activateAuxiliaryPage(script: String, onComplete: (() -> Unit)? = null) {
        Log.d("RentenixFragment", "activateAuxiliaryPage")
        with(binding) {

            auxView.auxiliaryScript = script
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END)

            // The auxiliary view loads the manager's current location when it shows another url;
            // otherwise a pending view reloads its adapter location and the flags are reset, as in
            // openAuxiliaryPanel.
            if (auxView.url != mainViewModel.rentenixManager.currentLocation) {
                binding.auxView.loadPage(mainViewModel.rentenixManager.currentLocation)
            } else {
                with(binding.auxView) {
                    if (isPending) {
                        loadPage(adapter!!.currentLocation)
                    }
                    resetFlags()
                }
            }
        }
        hideUnavailableMenuItems()
        onComplete?.invoke()
    }

    override fun onActivityPaused(mainActivity: BaseActivity) {
        // Records whether the view was on screen at pause; onActivityResume reads the value.
        needsRefresh = this.view?.isVisibleOnScreen() == true
    }
    override fun onActivityResume(mainActivity: BaseActivity) {
        // When the view was on screen at pause, resumeIfIdle runs 250 ms later on the UI thread.
        if (needsRefresh != false) Handler(Looper.getMainLooper()).postDelayed(
                 Runnable {
                    mainActivity.runOnUiThread { resumeIfIdle() }
                 }
            , 250 )
    }

    override fun onDestroyView() {
        // Tears down the auxiliary web view this fragment created, then releases the shared
        // session. The delegate is cleared only while it is still this fragment, so a fragment
        // that has taken the session over keeps it; the session's view is cleared either way.
        binding.auxView.let{
            val adapter = it.adapter
            val webView = it.webView
            adapter?.detach(webView)
            it.adapter = null
            if ( it.webViewCreated ) {
                it.webViewCreated = false
                it.webViewContainer.removeView(webView)
                webView.stopLoading()
                webView.webChromeClient = null
            }
        }
        super.onDestroyView()
        getWebView()?.setOnScrollChangeListener(null)
        mainViewModel.rentenixManager.let { manager ->
            val session = manager.rentenixSession
            if ( session.delegate == this ) {
               session.setDelegate(null)
            }
            session.setView(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Once boot is complete, control goes to MainActivity.handleAppStart. Otherwise the
        // session is attached once, and then either the restored page gets its metadata reapplied
        // or resumeIfIdle reloads or reattaches.
        if (getViewModel().isBootComplete) (activity as? MainActivity)?.handleAppStart() else {
            if (!restoredFromBundle) {
                attachRentenixSession()
                restoredFromBundle = true
            }
            if (pendingSubtitleSync) {
                applyPageMetaData()
                getRentenixView().hideRefresh()
            } else resumeIfIdle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val webViewContent = mainViewModel.rentenixManager.rentenixSession.webView?.originalUrl
        restoredFromBundle = false
        // Holds only when state was saved and the shared web view's original url equals the route
        // href. isRouteLoaded is its opposite, so a page that is already shown is not reloaded,
        // while a new one is.
        pendingSubtitleSync = (
            (savedInstanceState != null)
            &&
            (webViewContent == getCurrentRoute()?.href)
        )
        getViewModel().isRouteLoaded = ( !pendingSubtitleSync )

        with(binding) {

            navigationIcon = toolbar.navigationIcon
            scriptEngine = TLScriptEngine(requireContext())

            // Each new script set from LocalScripts replaces the engine's scripts, and the page's
            // own scripts from the metadata are added when present.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                LocalScripts.shared.flow.collect { shared ->
                    scriptEngine.scripts = shared
                    getViewModel().pageMetaData?.scripts?.let {
                        scriptEngine.additionalScript = it
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {

                // On each RentenixLoaded event, resumeIfIdle runs and a pending restore sync ends;
                // the accessory container's click then resets the redactor.
                getViewModel().notificationFlow.collect { notification ->
                    when (notification) {
                        ViewModelEvent.RentenixLoaded -> {
                            with(binding) {
                                pendingSubtitleSync.let { sync ->
                                    resumeIfIdle()
                                    if ( sync == true ) pendingSubtitleSync = false
                                }
                                rentenixWebview.accessoryButtonContainer.setOnClickListener {
                                    redactorDelegate?.reset(true)
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }

            getRedactorToolbar().visibility = View.GONE

            redactorDelegate = RedactorToolbar(mainViewModel.rentenixManager, this@RentenixFragment)
            // Only a string that parses as true hides navigation; a missing argument shows it.
            showNavigation = !(arguments?.getString("KEY_HIDE_NAVIGATION")?.toBoolean() ?: false)
            updateNavigationIcon(true)
            with(binding.toolbar) {

                this.setNavigationOnClickListener {
                    navigationHelper?.goBack()
                }
                inflateMenu(R.menu.turbolink_webview)

                (activity as? MainActivity)?.let {
                    this.findViewById<ViewGroup>(R.id.navigation_rnav_button).setOnClickListener { x -> it.openNavigation() }
                    this.findViewById<ViewGroup>(R.id.navigation_menu_button).setOnClickListener { x -> it.toggleMenu() }
                    this.findViewById<ViewGroup>(R.id.navigation_action_button).setOnClickListener { x -> it.openActions(this@RentenixFragment) }
                    with(this.menu) {
                        for (i in 0 until this.size()) {
                            this.getItem(i)?.setVisible(false)
                        }
                    }
                }
                setOnMenuItemClickListener { menuItem: MenuItem? -> menuActionHandler(menuItem) }
                // The title stays "None" when there is no route.
                title = "None"
                getViewModel().route?.let {
                    title = it.title
                }
            }
            errorOverlay.visibility = View.GONE

            with(errorOverlay) {
               isClickable = true
               setOnClickListener { v: View? -> reloadPage() }
            }

            with(mainViewModel) {
                // The auxiliary web view is set up with the shared host preference and the
                // manager.
                sharedPreferences.getString("shareHost")
                    .let { host ->
                        binding.auxView.setupWebView(host, rentenixManager)
                    }
            }
            getRedactorToolbar().visibility = View.GONE
        }
    }

    /**
     * A route's executeJS runs once before TLManager init. It is cleared and coldBoot is turned
     * off after it finishes, and init then runs on the main thread only when the script succeeded.
     * Without executeJS, init runs directly.
     */
    override fun onVisitCompleted() {
        if (getCurrentRoute()?.executeJS != null) {
            val script = getCurrentRoute()?.executeJS ?: "true;"
            getScriptEngine().execute(getWebView(), script) { scriptResult, value, exception ->
                getCurrentRoute()?.executeJS = null
                getCurrentRoute()?.coldBoot = false
                if (scriptResult) {
                    BaseActivity.runOnMainThread { runTLManagerInit() }
                } else {
                    val errorMessage = exception?.localizedMessage ?: "Failure running load script"
                    mainViewModel.rentenixManager.showError(errorMessage, null)
                }
            }
        } else {
           runTLManagerInit()
        }
    }

    /**
     * Stores the route first, and copies the full-screen mode and its path pattern from the
     * manager when the route retains full screen. Nothing is visited when the session is not ready
     * or animated is false. Otherwise this fragment takes the session and starts it, resets it for
     * a cold boot, and visits the route href.
     */
    fun visitRoute(animated: Boolean, route: RentenixRoute) {

        val activity = requireActivity() as BaseActivity
        val viewModel = mainViewModel
        run {
            getViewModel().route = route
            with(viewModel) {
                val rentenixManager = rentenixManager
                if (route.retainFullScreen) {
                    fullScreenActive = rentenixManager.isFullScreenModeActive
                    setFullScreen(fullScreenActive)
                    retainFullScreenPathRegEx = rentenixManager.retainFullScreenPathRegEx
                }
                // When the manager is busy this only logs an analytics event; the visit is not
                // stopped.
                lifecycleScope.launch {
                    if (rentenixManager.isBusy.value == true) {
                        analyticTrackingManager.logFirebaseEvent(null, "handleRoute_returned_due_to_loadingView")
                    }
                }
                if (!rentenixManager.sessionReady || !animated) return
                val session = rentenixManager.rentenixSession
                session.setDelegate(this@RentenixFragment)
                session.setView(getRentenixView())
                rentenixManager.rentenixSession.start()
                val href = route.href
                Log.d("RentenixFragment", href ?: "Unkown href!")
                if (route.coldBoot) {
                    rentenixManager.rentenixSession.reset()
                }
                rentenixManager.rentenixSession.visit(route.href)
                route.title?.let { t ->
                    setTitleText(t)
                }

            }
        }
    }

    /**
     * Makes this fragment the session's delegate and view, and starts the session only once a view
     * is set. A NullPointerException from these calls is logged as an analytics event instead of
     * being thrown.
     */
    fun attachRentenixSession() {
        with(mainViewModel.rentenixManager) {

            try {
                val session = rentenixSession
                session.setDelegate(this@RentenixFragment)
                session.setView(getRentenixView())
                if (session.rentenixView != null){
                    session.start()
                }
            } catch (npe: NullPointerException) {
                mainViewModel.analyticTrackingManager.logFirebaseEvent(null, "crash_assign_turbolink_view")
            }

        }
    }

    fun enableFullScreen() {
        // The route is marked for a cold boot only on the switch into full screen, so the next
        // reloadCurrentPage resets the session.
        if (!fullScreenActive) getCurrentRoute()?.markColdBoot()
        fullScreenActive = true
        mainViewModel.setFullScreen(fullScreenActive)
        updateNavigationIcon(false)
        getRentenixView().swipeRefresh?.isEnabled = false
    }

    override fun resignFocus() {
        // Removes focus from the page's active element.
        executeScript(getWebView() as RentenixWebView?, "document.activeElement.blur()", null)
    }

    /**
     * Builds the script for the JsAction whose ordinal is actionValue, from the data's parameters.
     * A missing parameter shows an error and yields the script "true;", which is still run. A
     * missing target means "default", which uses the shared web view; "auxiliaryPage" opens the
     * drawer first and runs the script in the auxiliary web view; any other target runs nothing.
     */
    internal fun executeJsAction(actionValue: Int, data: HashMap<String, Any>) {
        val scriptCommand = data["target"] as? String ?: "default"
        val script = when (actionValue) {
            JsAction.FormSubmit.ordinal -> {
                val id = data["id"];
                val jsonData = data["data"];
                val submitType = data["submitType"]

                if (id == null || jsonData == null || submitType == null) {
                    mainViewModel.rentenixManager.showError("Parameter error calling JS")
                    "true;"
                } else {
                    getScriptEngine().scripts
                        .triggerSubmitFormScript(
                            id,
                            jsonData,
                            submitType
                        )
                }
            }

            JsAction.ClickForwardingLink.ordinal -> {
                val forwardId = data["forwardid"]

                forwardId?.let {
                    getScriptEngine().scripts
                        .triggerForwardClickScript(it)
                } ?: run {
                    mainViewModel.rentenixManager.showError("Parameter error calling JS")
                    "true;"
                }
            }

            JsAction.ClickForwardLinkId.ordinal -> {
                val forwardId = data["forwardlinkid"]

                forwardId?.let {
                    getScriptEngine().scripts
                        .triggerForwardLinkScript(it)
                } ?: run {
                    mainViewModel.rentenixManager.showError("Parameter error calling JS")
                    "true;"
                }
            }

            // Both repeated-click actions share one script built from id and idx.
            JsAction.ClickRepeatedlyForObjects.ordinal,
            JsAction.ClickRepeatedlyForConversation.ordinal -> {
                val idx = data["idx"]
                val id = data["id"]

                if (idx == null || id == null) {
                    mainViewModel.rentenixManager.showError("Parameter error calling JS")
                    "true;"
                } else {
                    getScriptEngine().scripts
                        .triggerLinkActionScript(id, idx)
                }
            }
            else -> "true;"
        }
        when (scriptCommand) {
            "default" -> getScriptEngine().execute(getWebView(), script, null)
            "auxiliaryPage" -> openAuxiliaryPanel { getScriptEngine().execute(binding.auxView.webView, script, null) }
            else -> print("JS target unknown!")
        }
    }

    /** The toolbar's done button leaves modal editing and runs the pending action once. */
    private fun menuActionHandler(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.done_button) {
            switchModalEditing(false)
            pendingAction?.invoke()
            pendingAction = null
        }
        // Returning false leaves the click unconsumed.
        return false
    }

    /**
     * Takes the action name from "action", then "name", else "unknown", and uses the "data" map as
     * payload, or the whole message when that map is missing. AppAction names are tried first and
     * run by the manager, then JsAction names through executeJsAction; anything else is logged.
     * Example: {name: ClickForwardingLink, forwardid: 7} has no data map, so when no AppAction has
     * that name the message itself carries forwardid.
     */
    fun dispatchAction(data: HashMap<String, Any>) {
        val actionValue = data["action"] as? String ?: data["name"] as? String ?: "unknown"
        val payload = data["data"] as? HashMap<String, Any> ?: data

        AppAction.values().find { it.name == actionValue.trim() }?.also {
            mainViewModel.rentenixManager.execAppAction(it, payload, null)
        } ?: run {
            JsAction.values().find{ it.name == actionValue.trim() }?.also {
                executeJsAction(it.ordinal, payload)
            } ?: run {
                Log.e("RentenixFragment", "Action $actionValue unknown!")
            }
        }
    }
}
