/*
 * Hosts a React Native screen next to a native stack of web pages shown in a ViewPager2.
 * PagesViewModel holds the shared list of routes and fragment tags that the pager adapter, back
 * navigation and visit logic all read and trim. TLManager starts visits through visit or backTo,
 * and VisitAuxiliaryCallback then appends, replaces or drops routes and moves the pager.
 * setupComponents must run before the navigation views and keyboard listener are relied on, and
 * teardownComponents undoes it. A counted progress overlay blocks touches, permission requests
 * park callbacks by request code, and activity results fan out to registered listeners.
 */
package co.quarira.mobilemanagebac.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewpager2.widget.ViewPager2

import co.quarira.mobilemanagebac.MainApplication
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.RNTLEvent
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.RNModules.TLManagerState
import co.quarira.mobilemanagebac.RNModules.openInstantDocumentWithToken
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.activities.support.MainActivityFragmentDelegate
import co.quarira.mobilemanagebac.adapter.auxiliary_view.TLScriptMessage
import co.quarira.mobilemanagebac.adapter.auxiliary_view.TLScriptMessageName
import co.quarira.mobilemanagebac.components.EdgeGestureDetectionView
import co.quarira.mobilemanagebac.components.TLWebView
import co.quarira.mobilemanagebac.data.entity.PagesViewModel
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.fragments.TLFragment
import co.quarira.mobilemanagebac.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.fragments.menu.BottomMenuFragment
import co.quarira.mobilemanagebac.fragments.menu.ButtonMenuClickListener
import co.quarira.mobilemanagebac.fragments.menu.ButtonMenuFragment
import co.quarira.mobilemanagebac.fragments.menu.DialogMenuFragment
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType
import co.quarira.mobilemanagebac.util.extension.extractSharedFiles
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.mobilemanagebac.util.notification.FCMModel
import co.quarira.mobilemanagebac.util.viewpager.MBMarginPageTransformer
import co.quarira.rentenix.ActivityResultListener
import co.quarira.rentenix.ActivityResultListenerRegistry
import co.quarira.rentenix.RentenixSession

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.PermissionAwareActivity

import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.util.EnumSet
import java.util.Locale

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.json.JSONObject

import timber.log.Timber

/**
 * Abstract base for the app's activities. It handles page stacking, navigation bar updates and the
 * bridge callbacks from TLManager. Full screen, the tab bar, menus and auxiliary views are left to
 * open methods that are empty here.
 */
abstract class TLActivity: ReactActivity(),
    TLManager.TLMsgBridgeJSReceiver, TLManager.TLManagerAdapter, TLManager.TLPageListener,
    ActivityResultListenerRegistry, PermissionAwareActivity, ReactInstanceManager.ReactInstanceEventListener {

    /**
     * Guards setupComponents and teardownComponents so listeners are registered once and removed
     * only after they were registered.
     */
    private var _componentsReady = false
    /**
     * Set in onCreate when the launching intent carries EXTRA_STREAM, and cleared by
     * launchSharePage so the shared files are handled once.
     */
    private var _hasShareIntent = false
    /**
     * willFullscreenModeChangeWith compares this flag with the top fragment's isFullScreen. It
     * stays false unless a subclass sets it.
     */
    protected var appTabBarDisabled = false
    private var delegate: MainActivityFragmentDelegate? = null
    private var unregistrar: Unregistrar? = null
    lateinit var localeManager: LocaleManager
    private var notificationPayloadReceiver: BroadcastReceiver? = null
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Counts outstanding requestProgressView calls. The bar hides only when the count falls back
     * to zero.
     */
    private var progressRequestCount = 0
    /**
     * True only while refreshPagePosition or popToRoot jump the pager, and read from outside
     * through isRefreshPositionActive.
     */
    private var refreshPositionActive = false
    /**
     * Keeps initViewPager idempotent, since both onCreate and setupComponents call it.
     * teardownComponents resets it so a later setup can configure the pager again.
     */
    private var viewPagerInitialized = false
    /**
     * Holds callbacks waiting for a permission result, keyed by request code. Each add or remove
     * builds a new immutable map and assigns it.
     */
    private var permissionExecuteMap: Map<Int, () -> Unit> = emptyMap()
    /**
     * Records the lifecycle steps seen since the last onStop. Restored means onCreate received a
     * saved bundle.
     */
    private val startupStates: EnumSet<ActivityStartupState> = EnumSet.noneOf(ActivityStartupState::class.java)
    private var activityResultListener: MutableList<ActivityResultListener> = ArrayList()
    /**
     * Saved-state owner handed to the view model factory. onCreate restores its controller and
     * onSaveInstanceState saves it.
     */
    private var mSavedStateOwner = RNSavedStateRegistryOwner(this)

    val componentsReady: Boolean
        get() = _componentsReady

    val hasShareIntent: Boolean
        get() = _hasShareIntent

    val isRefreshPositionActive: Boolean
        get() = refreshPositionActive

    /**
     * Each full-screen query reads the top fragment and yields false or null when that fragment is
     * not a TLFragment.
     */
    val isFullScreenModeActive: Boolean
        get() = (topFragment as? TLFragment)?.isFullScreen ?: false

    val isFullScreenModeEnabled: Boolean
        get() = (topFragment as? TLFragment)?.isFullScreenEnabled ?: false

    val retainFullScreenPathRegEx: String?
        get() = (topFragment as? TLFragment)?.retainFullScreenPathRegEx

    /**
     * Fragment of the last page in the stack, found by the tag the page list stores for it. It is
     * null when that page has no fragment registered yet.
     */
    val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(pages.topTag())

    /**
     * Fragment of the page the pager currently shows. This differs from topFragment while the
     * pager is not on the last page, for example during an animated move before afterPageChanged
     * trims forward pages.
     */
    val currentFragment: Fragment?
        get() {
            val curPagePos = viewPager.currentItem
            return supportFragmentManager.findFragmentByTag(pages.getTagAt(curPagePos))

        }

    /**
     * Derived from the request count rather than from the bar's visibility.
     */
    val isProgressActive: Boolean
        get() = progressRequestCount > 0

    val isErrorOverlayShowing: Boolean
        get() = errorOverlay.visibility == View.VISIBLE

    /**
     * Created on first access through SavedStateViewModelFactory, so the page list survives
     * process recreation via mSavedStateOwner. It must not be read before onCreate restores that
     * owner's controller.
     */
    val pages: PagesViewModel by lazy {
        ViewModelProvider(this, SavedStateViewModelFactory(application,
            mSavedStateOwner))
            .get(PagesViewModel::class.java)
    }

    /**
     * True while the pager is being dragged or is settling. onBackPressed ignores back presses in
     * that state.
     */
    val inTransition: Boolean
        get() = (viewPager.scrollState != ViewPager2.SCROLL_STATE_IDLE)

    val tlManager: TLManager?
        get() = (application as MainApplication).tlManager

    /**
     * If the application has no TLManager yet, this blocks the calling thread and polls every 100
     * ms until one appears.
     */
    val requireTLManager: TLManager
        get() {
            if ((application as MainApplication).tlManager == null) {
                runBlocking {
                    while ((application as MainApplication).tlManager == null) {
                        kotlinx.coroutines.delay(100)
                        TLLog.d("wait for tlManager to appear")
                    }
                }
            }
            return (application as MainApplication).tlManager
        }

    val appReactNativeHost: ReactNativeHost?
        get() = (application as MainApplication).appReactNativeHost

    /**
     * Goes through requireTLManager, so reading the session can block until the manager exists.
     */
    val session: RentenixSession
        get() = requireTLManager.session

    /**
     * True only for a TLFragment whose full-screen flag differs from appTabBarDisabled. For
     * example, isFullScreen false with the tab bar disabled returns true, and afterPageChanged
     * then calls leaveFullScreen.
     */
    open fun willFullscreenModeChangeWith(fragment: Fragment?): Boolean {
        return (fragment is TLFragment) && (appTabBarDisabled != fragment.isFullScreen)
    }

    /**
     * The grey tint is applied only when the toast exposes a view with a background. Otherwise
     * only the centred message shows.
     */
    open fun enterFullScreen() {
        val toast = Toast.makeText(this,
            localeManager.getString(R.string.full_screen_switch_fullscreen), Toast.LENGTH_SHORT)
        val toastView = toast.view
        // Try to change toast background
        toastView?.background?.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    open fun leaveFullScreen() {
    }

    /**
     * Asks the user before leaving only when full screen is active, the path changes and the
     * retain pattern does not match the new path. After the user confirms, the session is
     * cold-booted and executeBlock gets false. Without a prompt, executeBlock gets
     * isFullScreenModeActive. Cancelling calls nothing.
     */
    @Throws(MalformedURLException::class)
    open fun navigateWithoutFullScreenMode(to: URL, executeBlock: (Boolean) -> Unit) {
        // detect if current visit location is not full screen
        val currentLocation = if (tlManager?.currentLocation != null) {
            val loc = tlManager!!.currentLocation
            URL(loc)
        } else to

        // In case we will use full screen on the new page
        val retainFullScreenRegEx = retainFullScreenPathRegEx?.toRegex(setOf(RegexOption.IGNORE_CASE))
        // A target path containing a match for this pattern, ignoring case, keeps full screen and
        // skips the prompt.
        val useFullScreen = (retainFullScreenRegEx?.containsMatchIn(to.path) ?: false)

        // With no current location the target is compared with itself, so the paths match and
        // executeBlock runs at once.
        if (isFullScreenModeActive && (to.path != currentLocation.path) && (!useFullScreen)) {
            val message = localeManager.getString(R.string.full_screen_confirm_leave)
            val pos = localeManager.getString(R.string.fullscreen_continue)
            val neg = localeManager.getString(R.string.cancel)
            showOkCancelDialog(null, message, pos, neg) { dialogResult ->
                if (dialogResult) {
                    // Leave full screen mode
                    val fragment = topFragment as? TLFragment
                    // drop cache, need to recreate web view
                    tlManager?.session?.resetToColdBoot()
                    executeBlock(false)
                    fragment?.clearFullScreen()
                    leaveFullScreen()
                }
            }
        }
        else
            executeBlock(isFullScreenModeActive)

    }

    /**
     * Runs each time the pager becomes idle. If the current item is inside the page list,
     * moveToPosition trims every page after it. Otherwise only the position hook runs.
     */
    open fun afterPageChanged() {
        if (viewPager.currentItem < pages.size) {
            moveToPosition(viewPager.currentItem, false)
        } else {
            viewPagerPositionChanged(viewPager.currentItem)
        }
        if (willFullscreenModeChangeWith(topFragment)) {
            leaveFullScreen()
        }
    }

    /**
     * Uses the isLargeScreenDevice resource flag to pick the menu: a dialog on large screens and
     * the bottom menu everywhere else.
     */
    fun getButtonMenuFragement(listener: ButtonMenuClickListener): ButtonMenuFragment {
        if (resources.getBoolean(R.bool.isLargeScreenDevice)) {
            return DialogMenuFragment(listener)
        } else {
            return BottomMenuFragment(listener)
        }
    }

    /**
     * Creates a new main-looper Handler on each call, so these helpers can be called from any
     * thread.
     */
    fun postOnMainThread(action: Runnable) {
        Handler(Looper.getMainLooper()).post(action)
    }

    fun postOnMainThreadDelayed(action: Runnable, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(action, delay)
    }

    /**
     * Returns whether a focused view existed. runAfterKeyboardHidden uses that result to decide
     * whether to wait for the keyboard to close.
     */
    fun hideSoftKeyboard(): Boolean {
        // Hide the keyboard of the currently focused view
        val view = this.currentFocus
        if (view != null) {
            val imm =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            return true
        }
        return false
    }

    /**
     * Polls every 80 ms until the keyboard is gone or the budget runs out, then calls the callback
     * in every case. Example with 200 ms: the first wait leaves 120, the loop leaves 40 and then
     * -40 and stops, so at most 240 ms pass.
     */
    suspend fun waitOnKeyboardHide(maxWaitTimeMillis: Long, callback: () -> Unit) {
        var waitTime = maxWaitTimeMillis
        if (!KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            callback()
        } else {
            delay(80)
            waitTime -= 80;
            while ((waitTime > 0) && KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                delay(80)
                waitTime -= 80;
            }
            callback()
        }
    }

    /**
     * If hiding the keyboard started, waits 100 ms and then polls through KeyboardHiddenRunnable,
     * which runs the block without a session check. Otherwise the block is posted and runs only
     * when the session is ready.
     */
    fun runAfterKeyboardHidden(maxWaitTimeMillis: Long, executeBlock: () -> Unit) {
        val handler = Handler()
        if (hideSoftKeyboard()) {
            handler.postDelayed(KeyboardHiddenRunnable(this, maxWaitTimeMillis, executeBlock), 100)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    // A missing manager leaves sessionReady null, which skips the block.
                    if ((tlManager?.sessionReady != null) && tlManager!!.sessionReady) {
                        executeBlock()
                    }
                }
            })
        }
    }

    /**
     * The pager is driven only from code because swipes are disabled. It keeps one neighbouring
     * page alive on each side, and its adapter binds to the pages view model.
     */
    fun initViewPager() {
        if (!viewPagerInitialized) {
            viewPagerInitialized = true
            viewPager.setPageTransformer(MBMarginPageTransformer(15))
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 1
            onPageChangeCallback = ViewPagerPageChangeCallback(this)
            viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
            viewPager.adapter = createViewPagerAdapter()
            viewPager.setCurrentItem(0)
        }
    }

    /**
     * Requests camera and external storage together when either one is missing. The result arrives
     * in onRequestPermissionsResult under CameraRequestCode, where a block runs only if
     * execWithRequestPermissions stored one under that code.
     */
    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), CameraRequestCode
            )
        }
    }

    /**
     * Stepping back one item and returning without animation makes the pager rebind the current
     * page. This is skipped on the first page, where position - 1 would be -1, and when the layout
     * has no pager.
     */
    fun refreshPagePosition() {
        if (findViewById<ViewPager2>(R.id.viewPager) != null && pages.size > 0 && viewPager.currentItem > 0) {
            runOnUiThread(Runnable {
                val position = viewPager.getCurrentItem()
                // Forcing the viewpager to update pages first
                refreshPositionActive = true
                viewPager.setCurrentItem(position - 1, false)
                viewPager.setCurrentItem(position, false)
                refreshPositionActive = false
            })
        }
    }

    fun requiresPageSync() {
        reload()
    }

    /**
     * Registers the keyboard listener, the navigation and actions clicks, the error overlay retry
     * and this activity with TLManager. This happens once until teardownComponents resets the
     * flag. Registering through requireTLManager may block until the manager exists.
     */
    open fun setupComponents() {
        if (!componentsReady) {
            _componentsReady = true
            initViewPager()
            // While the keyboard is open, pull-to-refresh is disabled and any screenshot is
            // hidden. Closing the keyboard enables pull-to-refresh again.
            unregistrar = KeyboardVisibilityEvent.registerEventListener(this) { isOpen ->
                if (isOpen) {
                    // if keyboard shows we need to get pull request in "holding" state
                    // also we don't want to show the screenshots anymore
                    session.hideScreenshot()
                }
                session.setPullToRefreshEnabled(!isOpen)
            }

            navigationFrame.setOnClickListener {
                onNavigationPress()
            }
            actionsButton.setOnClickListener(ActionsButtonClickListener(this))
            requireTLManager.registerMainActivity(this)
            errorOverlay.visibility = View.GONE
            errorOverlay.isClickable = true
            errorOverlay.setOnClickListener {
                // Retry load current page
                reload()
            }
        }
    }

    /**
     * Empties the page list, removes every TLFragment except the one tagged leftMenu, and detaches
     * the fragment and view from the session.
     */
    fun clearPages() {
        pages.clear()
        viewPager.adapter?.notifyDataSetChanged()
        // Clear tl fragments
        for (frg in supportFragmentManager.fragments) {
            if ((frg is TLFragment) && (frg.tag != "leftMenu")) {
                // Removal is synchronous, so each fragment is gone when the loop moves on. It is
                // also allowed after state has been saved, which matters because this runs from
                // onDestroy and onReactContextInitialized.
                supportFragmentManager.beginTransaction().remove(frg).commitNowAllowingStateLoss()
            }
        }
        session.fragment(null).view(null)
    }

    /**
     * Always clears the pages. Listener removal runs only after setupComponents has run, which is
     * when onPageChangeCallback is known to be set.
     */
    open fun teardownComponents() {
        clearPages()

        if (componentsReady) {
            _componentsReady = false
            tlManager?.unregisterMainActivity(this)
            navigationFrame.setOnClickListener(null)
            // Remove event listeners
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback!!)
            unregistrar?.unregister()
            unregistrar = null
            onPageChangeCallback = null
            viewPagerInitialized = false
        }
    }

    /**
     * Keeps the existing pages. After setup, it posts to the main thread so the delegate shows the
     * TL view and the pager jumps to the last page without animation.
     */
    open fun restoreTLView() {
        setupComponents()
        postOnMainThread(Runnable {
            delegate?.activateTLView()
            delegate?.showTLView()
            viewPager.setCurrentItem(pages.size - 1, false)
        })
    }

    /**
     * Resets the stack to the given route before the delegate builds and shows the TL views.
     * setupComponents comes first so the pager adapter exists when openInitialUrl notifies it.
     */
    fun mountTLView(mInitRoute: TLRoute) {
        // Rentenix view should be visible for load first URL
        setupComponents()
        openInitialUrl(mInitRoute)
        delegate?.setupViews()
        delegate?.activateTLView()
    }

    /**
     * Shows the React root view first, then clears the pages and listeners.
     */
    fun unmountTLView() {
        delegate?.activateReactRootView()
        teardownComponents()
    }

    /**
     * ReactActivity obtains its delegate here. A reference is kept so the TL and React views can
     * be switched later.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return MainActivityFragmentDelegate(this, mainComponentName).also { delegate = it }
    }

    /**
     * Order matters here. Startup flags and share detection come first, then super.onCreate runs
     * the React delegate. The saved-state controller is restored before initViewPager first reads
     * pages, and the React instance listener is added last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        startupStates.add(ActivityStartupState.Created)
        if (savedInstanceState != null) {
            startupStates.add(ActivityStartupState.Restored)
        }

        // A launch carrying EXTRA_STREAM counts as a share. handleSharePage reads the files from
        // this intent after the next completed visit.
        _hasShareIntent = (intent != null) && (intent.hasExtra(Intent.EXTRA_STREAM))

        super.onCreate(savedInstanceState)
        localeManager = LocaleManager.getInstance(applicationContext, "en")

        notificationPayloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                processNotificationPayload(intent)
            }
        }

        val intentFilter = IntentFilter("notification_payload_event")
        // The receiver is not exported, so only broadcasts sent from inside the app reach
        // processNotificationPayload.
        ContextCompat.registerReceiver(this, notificationPayloadReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        mSavedStateOwner.mSavedStateController.performRestore(savedInstanceState)
        initViewPager()

        // Lets subclasses start without the app tab bar.
        removeAppTabBar()

        reactInstanceManager.addReactInstanceEventListener(this)
    }

    override fun onStart() {
        super.onStart()
        startupStates.add(ActivityStartupState.Started)
    }

    override fun onResume() {
        super.onResume()
        startupStates.add(ActivityStartupState.Resumed)
    }

    /**
     * A new intent updates the startup URL. A notification_url extra then overrides it and is
     * removed so it is not handled twice, and the payload's pinpoint data is forwarded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            tlManager?.setStartupURLFromIntent(intent)
        }
        Timber.d("On new intent")

        if ((intent != null) && intent.hasExtra("notification_url")) {
            val url = intent.getStringExtra("notification_url")
            intent.removeExtra("notification_url")
            tlManager?.setStartupURLFrom(url)
            processNotificationPayload(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Because this clears the flags, wasRestored is true only between a restoring onCreate and
        // the next onStop.
        startupStates.clear()
    }

    /**
     * unmountTLView calls teardownComponents again, and the second pass only clears pages because
     * the components flag is already false. The React host is cleared only when it holds an
     * instance.
     */
    override fun onDestroy() {
        teardownComponents()
        unmountTLView()
        if (notificationPayloadReceiver != null) {
            unregisterReceiver(notificationPayloadReceiver)
        }
        reactInstanceManager.removeReactInstanceEventListener(this);
        if ((appReactNativeHost != null) && (appReactNativeHost?.hasInstance() == true)) {
            appReactNativeHost?.clear()
        }
        super.onDestroy()
    }

    /**
     * Skips the superclass method. It only re-registers this activity with TLManager and reports
     * the restore to it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        tlManager?.registerMainActivity(this)
        tlManager?.handleAppStateRestored()
    }

    /**
     * The controller writes its registry into the same bundle before the activity saves its own
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mSavedStateOwner.mSavedStateController.performSave(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Rebinds the visible page after rotation and other configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshPagePosition()
    }

    fun wasRestored(): Boolean {
        return startupStates.contains(ActivityStartupState.Restored)
    }

    /**
     * A TLFragment can consume the back press itself. Otherwise back moves one page down with
     * animation, ignored while a transition runs. From the first page it sends the task to the
     * background instead of finishing.
     */
    override fun onBackPressed() {
        val topFrag = topFragment
        if (topFrag is TLFragment) {
            if (!topFrag.willRemoveOnBackPressed()) {
                return
            }
        }
        if (viewPager.currentItem > 0) {
            if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                moveToPosition(viewPager.currentItem - 1, true)
            }
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * When React Native creates its context, the TL side is dropped. The activity unregisters,
     * unmounts and removes every TLWebViewFragment in one transaction. toList copies the fragment
     * list before the removals are queued.
     */
    override fun onReactContextInitialized(context: ReactContext?) {
        // cleanup registering for TL events
        tlManager?.unregisterMainActivity(this)
        // cleanup visible fragments
        unmountTLView()
        val tFrag = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.toList()
            .filter {
                it is TLWebViewFragment
            }
            .forEach {
                tFrag.remove(it)
            }
        tFrag.commitAllowingStateLoss()
    }

    // Activity Result listener implementation

    override fun registerActivityResultListener(listener: ActivityResultListener) {
        activityResultListener.add(listener);
    }

    override fun unregisterActivityResultListener(listener: ActivityResultListener) {
        activityResultListener.remove(listener)
    }

    /**
     * Each listener gets only results whose request code equals its activityResultType. The
     * superclass still handles every result afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (l in activityResultListener) {
            if (requestCode == l.activityResultType()) {
                l.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // TLPage listener implementation

    override fun registerPage(fragment: Fragment, route: TLRoute) {
        // The fragment tag is stored for the route only when pages exist. With an empty list the
        // call is ignored.
        if (pages.size > 0) {
            pages.setTag(route, fragment.tag!!)
        }
    }

    open fun onPageSetChanged() {
    }

    // Locale extension implementation

    open fun onLocaleChanged(locale: Locale) {
        // apply locale language to view
        val tag = locale.toLanguageTag()
        // Switches the locale manager to the language tag, for example Locale.FRANCE gives fr-FR.
        // The top fragment then reacts if it implements the bridge delegate.
        localeManager.setLanguage(tag)
        (topFragment as? TLManager.MsgBridgeDelegate)?.localeChanged(locale)
    }

    /**
     * Tapping the navigation frame sends TitlePress with an empty map.
     */
    open fun onNavigationPress() {
        tlManager?.sendEvent(RNTLEvent.TitlePress, HashMap<String, String>())
    }

    // Progress view sync

    fun requestProgressView() {
        // Each request must be paired with releaseProgressView. Two requests need two releases
        // before the bar hides.
        progressRequestCount += 1
        loadingProgressBar.visibility = View.VISIBLE
    }

    fun releaseProgressView() {
        // Floored at zero so an extra release cannot drive the count negative.
        progressRequestCount = max(progressRequestCount - 1, 0)
        if (progressRequestCount == 0) {
            loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * Zeroes the count and reuses releaseProgressView to hide the bar.
     */
    fun clearProgressView() {
        progressRequestCount = 0
        releaseProgressView()
    }

    /**
     * While progress is active, every touch is consumed here and reaches no view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Disable touch events when progress view became visible
        if (isProgressActive) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Looks for the last page with this route and moves back to it when it lies below the top. On
     * that path the stored route and its fragment are updated, later pages are trimmed and
     * completed gets true. Otherwise it falls back to a normal visit.
     */
    fun backTo(route: TLRoute, completed: (Boolean) -> Unit) {
        // check if in pages set exists visiting page with same path
        // needed to go back in case all pages with same route
        // is redirect notes
        val pageWithPath = pages.lastPositionWithRoute(route)
        // A match at the top, or no match at all, falls through to visit.
        if ((pageWithPath != null) && (pageWithPath < pages.size - 1)) {
            // Example with five pages and a match at index 1: the candidates are 1 and 2, because
            // until excludes 3. If neither is a web page whose path contains the route's path,
            // first throws and movePos becomes -1. A match at index 3 sits directly below the top,
            // so movePos is 3 without checks.
            var movePos = try { // don't move if path between only redirected notes
                if (pageWithPath < pages.size - 2) {
                    pageWithPath.until(pages.size - 2).first {
                        if (pages.getItemAt(it).type == TLRouteType.web) {
                            val uri = URI(pages.getItemAt(it).href)
                            uri.path.contains(route.uri?.path ?: "", ignoreCase = true)
                        } else {
                            false
                        }
                    }
                } else {
                    pageWithPath
                }
            } catch (e: NoSuchElementException) {
                -1
            }
            // movePos only decides whether to jump; the jump always goes to pageWithPath.
            if (movePos >= 0) {
                pages.replace(pageWithPath, route)
                val fragment = supportFragmentManager.findFragmentByTag(pages.getTagAt(pageWithPath))
                if (fragment is TLWebViewFragment) {
                    fragment.assignRoute(route, false)
                }
                moveToPosition(pageWithPath, true)
                completed(true)
                return
            }
        }
        visit(route, completed)
    }

    /**
     * For advance, the top web view's real URL is first saved into the last page so a redirect is
     * not lost. The stack change is handed to VisitAuxiliaryCallback through hideAuxiliaryView,
     * which decides when it runs.
     */
    fun visit(route: TLRoute, completed: ((Boolean) -> Unit)?) {
        val advanceAction = (route.action == TLAction.advance)
        if (advanceAction) {
            updateCurrentVisitLocation()
        }
        deactivateAuxiliaryView(VisitCallback)
        // Only a replace to exactly the last page's href counts as replacing the current page, and
        // only then is local navigation cleared.
        var replaceCurrent = (route.action == TLAction.replace) && (route.href == pages.last()?.href)
        (topFragment as? TLWebViewFragment)?.apply {
            if (replaceCurrent) {
                // Force rentenix session cleanup only in case when we want replace current page
                localNavigationClear()
            }
        }
        hideAuxiliaryView(VisitAuxiliaryCallback(this, route, replaceCurrent, completed))
    }

    /**
     * Acts only when the top fragment is a web page and the session's web view URL differs from
     * the stored href. The same route object is updated, written back and reassigned to the
     * fragment.
     */
    fun updateCurrentVisitLocation() {
        (topFragment as? TLWebViewFragment)?.also { frag ->
            if ((session.webView.url != null) && (pages.last()?.href != session.webView.url)) {
                pages.last()!!.let {
                    it.href = session.webView.url
                    pages.replaceLast(it)
                    frag.assignRoute(it, false)
                }
            }
        }
    }


    /**
     * A finished load ends every pending progress request and then checks for shared files to
     * open.
     */
    override fun visitCompleted(manager: TLManager, url: URL) {
        clearProgressView()
        handleSharePage()
        Timber.d("Visit completed")
    }

    /**
     * With push enabled, the token is registered with the current setupNotification value, which
     * is then reset to false. Otherwise the token is deleted. A missing manager counts as
     * disabled.
     */
    private fun registerNotificationsToken() {
        if (tlManager?.pushNotificationEnabled ?: false) {
            val model = FCMModel()
            model.registerToken(tlManager!!.setupNotification)
            tlManager!!.setupNotification = false
        } else {
            FCMModel().deleteToken()
        }
    }

    /**
     * Only the pinpoint map inside notification_payload is forwarded. Payloads without it are
     * ignored.
     */
    private fun processNotificationPayload(intent: Intent?) {
        if ((intent != null) && intent.hasExtra("notification_payload")) {
            val payload = intent.getSerializableExtra("notification_payload") as HashMap<String, Any>
            val pinpoint = payload["pinpoint"] as? HashMap<String, Any>
            if (pinpoint != null) {
                tlManager?.sendPNDataReceived(pinpoint)
            }
        }
    }

    /**
     * Routes the action to the top page when it implements the bridge delegate. Returning false
     * tells the caller that nothing handled it.
     */
    override fun executeActionWithData(data: HashMap<String, Any>, completed: () -> Unit): Boolean {
        val bridgeDelegate = supportFragmentManager.findFragmentByTag(pages.topTag()) as? TLManager.MsgBridgeDelegate
        if (bridgeDelegate != null) {
            return bridgeDelegate.executeActionWithData(this, data, completed)
        }
        return false
    }

    /**
     * Same routing as executeActionWithData, but it also returns false when the page list has no
     * top tag.
     */
    override fun notificationWithData(data: HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        val tag = pages.topTag()
        if (tag != null) {
            val bridgeDelegate = supportFragmentManager.findFragmentByTag(tag) as? TLManager.MsgBridgeDelegate
            if (bridgeDelegate != null) {
                return bridgeDelegate.notificationWithData(this, data, completed)
            }
        }
        return false
    }

    /**
     * Reacts only to a move into Initialized. It shows the TL view if hidden, registers or deletes
     * the push token, and consumes a notification_url from the launch intent. Both extras are
     * removed so a later state change does not repeat this.
     */
    override fun managerStateChanged(manager: TLManager, fromState: TLManagerState, toState: TLManagerState) {
        if (toState == TLManagerState.Initialized) {
            if (delegate?.isTLViewVisible == false) {
                delegate?.showTLView()
            }
            registerNotificationsToken()
            if (intent.hasExtra("notification_url")) {
                Timber.d("Notification with url clicked")
                val url = intent.getStringExtra("notification_url")
                tlManager?.setStartupURLFrom(url)
                processNotificationPayload(intent)
                intent.removeExtra("notification_url")
                intent.removeExtra("notification_payload")
            }
        }
    }

    /**
     * Rewrites the last page's href to the redirect target and sends React Native the href and its
     * path. Nothing happens unless the top fragment is a web page.
     */
    fun didRedirect(href: String) {
        // update last record in page set to redirected location to be able re-render if needed
        (supportFragmentManager.findFragmentByTag(pages.topTag()) as? TLWebViewFragment)?.also {
            pages.last()?.let { route ->
                route.href = href
                pages.replace(pages.size - 1, route)
                it.assignRoute(route, false)
                // let react native know we have redirect detected
                // no visible sync needed
                tlManager?.sendEvent(RNTLEvent.Redirect, hashMapOf("href" to href, "path" to URI(href).path))
            }
        }
    }

    /**
     * Checking the popupActions tag stops a second menu opening while one is already shown.
     */
    fun showPopupActions(itemArray: Array<Any>, pressed: (Int) -> Unit) {
        if (supportFragmentManager.findFragmentByTag("popupActions") == null) {
            getButtonMenuFragement(PopupActionsClickListener(pressed)).apply {
                setItems(itemArray)
                showWithTag(supportFragmentManager, "popupActions")
            }
        }
    }

    fun updateTitlePosition() {
        // make sure title has free space between actions and right button
        // the left margin follows the right margin, shifted by half of the actions width when the title fits
        val titleTextfieldLayoutParams = titleTextView.layoutParams as FrameLayout.LayoutParams
        // Starts from the right margin, so the title sits symmetrically unless the centring case
        // below applies.
        var margin = titleTextfieldLayoutParams.rightMargin
        // Centring is attempted only when both the actions and right buttons are visible.
        if (actionsButton.visibility == View.VISIBLE && rightButton.visibility == View.VISIBLE) {
            val titleWidth = titleTextView.paint.measureText(titleTextView.text.toString())
            // Example: buttons 48 wide with padding 8 give (48+48+8+8)*2 = 224. A title 100 wide
            // in a 400 wide frame fits, so the left margin grows by (48+8)/2 = 28.
            val minWidth = (actionsButton.width + rightButton.width + rightButton.paddingRight + actionsButton.paddingRight) * 2
            if (titleWidth + minWidth < navigationFrame.width) {
                // title will fit and be positioned in center
                margin += (actionsButton.width + rightButton.paddingRight) / 2
            }
        }

        // Layout params are reassigned only when the margin changes, since assigning them requests
        // a new layout.
        if (titleTextfieldLayoutParams.leftMargin != margin) {
            titleTextfieldLayoutParams.leftMargin = margin
            titleTextView.layoutParams = titleTextfieldLayoutParams
        }
    }

    /**
     * Clears the stack, adds the route as the only page and shows it. changePageSet notifies the
     * adapter.
     */
    fun openInitialUrl(route: TLRoute) {
        clearPages()
        changePageSet {
            pages.append(route)
        }
        viewPager.setCurrentItem(0)
    }

    // ActivityAdapter implementation

    override fun updateTitle(title: String?) {
    }

    /**
     * Runs before a location loads. Auxiliary views close and the title is recentred now that the
     * actions button is hidden.
     */
    fun beforeVisitLocation(location: String?) {
        deactivateAuxiliaryView(BeforeVisitLocationCallback)
        // actions button stays hidden until the new page provides actions
        actionsButton.visibility = View.GONE
        updateTitlePosition()
    }

    /**
     * A 404 gets its own image and every other code gets the generic one. The overlay is sized
     * only when it was hidden, so a second error just swaps the image. Its height is the edge
     * detector's minus the bottom navigation's, for example 1920 - 168 = 1752.
     */
    override fun showErrorOverlay(httpErrorCode: Int) {
        when (httpErrorCode) {
            404 -> {
                errorImage.setImageDrawable(resources.getDrawable(R.drawable.ic_error_404, null));
            }
            else -> {
                errorImage.setImageDrawable(resources.getDrawable(R.drawable.ic_error_other, null));
            }
        }
        if (!isErrorOverlayShowing) {
            val w = edgeDetector.measuredWidth
            val h = edgeDetector.measuredHeight - bottomNavigationContainer.measuredHeight
            val params = FrameLayout.LayoutParams(w, h)
            errorOverlay.layoutParams = params
            errorOverlay.visibility = View.VISIBLE
        }
    }

    override fun openInstantDocumentWithToken(token: String, annotationCallback: String?, csrfToken: String?) {
        tlManager?.let{
            it.openInstantDocumentWithToken(token, annotationCallback, csrfToken)
        }
    }

    override fun hideErrorOverlay() {
        if (isErrorOverlayShowing) {
            errorOverlay.visibility = View.GONE
        }
    }

    /**
     * Files come from the intent when the launch was a share, otherwise from the ones TLManager
     * holds. A null or empty list does nothing.
     */
    open fun handleSharePage() {
        val sharedFiles = if (hasShareIntent) {
            intent.extractSharedFiles(this)
        } else {
            tlManager?.sharedFiles
        }

        sharedFiles?.also {
            if (it.count() > 0) {
                launchSharePage(it.toTypedArray())
            }
        }
    }

    /**
     * Clears both share sources, so handleSharePage finds nothing after the next visit.
     */
    open fun launchSharePage(shareFiles: Array<SharedFile>) {
        _hasShareIntent = false
        tlManager?.sharedFiles = null
    }

    // Rentenix delegate implementation

    override fun reload() {
        // Cold-boots the session, then revisits the last page's href with a replace action. With
        // no pages, only the cold boot happens.
        session.let {
            it.resetToColdBoot()
            val route = pages.last()
            if (route != null) {
                tlManager?.visitProposedToLocationWithAction(
                    route.href!!,
                    TLAction.replace.toString()
                )
            }
        }
    }

    /**
     * Only the default target is evaluated, in the session web view, and the promise resolves with
     * the first callback value. Any other target rejects the promise.
     */
    override fun injectJavaScriptWithTarget(target: String, script: String, promise: Promise) {
        if (target == "default") {
            session.let {
                TLWebView.runJavascriptWithEval(it.webView, script, JavascriptEvalCallback(promise))
            }
        } else {
            promise.reject(Exception("Javascript target: $target is not supported."))
        }
    }

    /**
     * Runs only when pages exist. The top web page gets the submenu, the selected entry for
     * location and the action buttons, with an empty array replacing null. The actions button
     * shows only for a non-empty list, and the stored title is updated before the title is
     * recentred.
     */
    override fun updateNavigation(
        manager: TLManager,
        title: String,
        actionButtons: ReadableArray?,
        subMenuData: ReadableArray?,
        location: String
    ) {
        if (pages.size > 0) {
            (supportFragmentManager.findFragmentByTag(pages.topTag()) as? TLWebViewFragment)?.also {
                it.updateSubTitles(subMenuData ?: Arguments.createArray())
                it.selectSubTitleWithUrlString(location)
                if ((actionButtons?.size() ?: 0) > 0) {
                    actionsButton.visibility = View.VISIBLE
                } else {
                    actionsButton.visibility = View.GONE
                }
                it.updateActionButtons(actionButtons ?: Arguments.createArray())
            }

            if (pages.last()?.title != title) {
                pages.last()?.title = title
            }
            updateTitlePosition()
        }
    }

    /**
     * ShowDialogCallback resolves the promise with null when showOkDialog calls it.
     */
    override fun showDialog(
        title: String?,
        message: String,
        okButton: String,
        completed: Promise?
    ) {
        showOkDialog(title, message, okButton, ShowDialogCallback(completed))
    }

    /**
     * Parses the script message. Names that cannot be parsed become NotHandled with an empty
     * payload and, like AuthenticateService, go to the authenticate handler. ErrorRaised shows the
     * text under data.error, or a localized unknown error when it is missing.
     */
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        val messageName = TLScriptMessage.parse(name, data)
            ?: TLScriptMessage(TLScriptMessageName.NotHandled, HashMap<String, Any>())

        when (messageName.name) {
            TLScriptMessageName.ClientInitialized -> {
                TLLog.d(this, "Client initialized")
            }
            TLScriptMessageName.ExecuteAction -> {
                tlManager?.handleExecuteActionWithData(messageName.payload) {
                    TLLog.d(this,"Executed: " + messageName.payload)
                }
            }
            TLScriptMessageName.Notification -> {
                tlManager?.handleNotificationWithData(messageName.payload) {
                    TLLog.d(this,"Notified: " + messageName.payload)
                }
            }
            TLScriptMessageName.AuthenticateService, TLScriptMessageName.NotHandled -> {
                tlManager?.handleAuthenticateServiceWithWithData(messageName.payload) {
                    TLLog.d(this,"Authenticated: " + messageName.payload)
                }
            }
            TLScriptMessageName.ErrorRaised -> {
                val message = messageName.data["data"].let {
                    (it as? HashMap<String, Any>)?.get("error") as? String
                }
                var text = if (message != null) {
                    message
                } else {
                    localeManager.getString(R.string.unknown_error)
                }

                val title = localeManager.getString(R.string.error)
                showDialog(title, text, localeManager.getString(R.string.ok), null)
            }
            else -> {
            }
        }
    }

    open fun disableAppTabBar() {
    }

    open fun enableAppTabBar() {
    }

    // View pager access

    fun pop() {
        // Moves to the last page without animation. This leaves the stack unchanged because
        // nothing lies after that page.
        if (pages.size > 0) {
            moveToPosition(pages.size - 1, false)
        }
    }

    /**
     * Prepares the first web page for reuse, then jumps to it, which trims every other page. The
     * flag is raised across the jump, as in refreshPagePosition.
     */
    fun popToRoot() {
        refreshPositionActive = true // forcing to not remove page

        if (pages.size > 0) {
            val firstFragment = supportFragmentManager.findFragmentByTag(pages.getTagAt(0)) as? TLWebViewFragment
            firstFragment?.prepareReuse()
        }

        moveToPosition(0, false)

        refreshPositionActive = false
    }

    /**
     * Positions at or beyond the page count are ignored. Otherwise the pager moves, the title and
     * position hooks run, every page after pos is removed and the adapter rebinds. For example,
     * five pages and pos 2 leave three pages.
     */
    fun moveToPosition(pos: Int, smoothScroll: Boolean = false) {
        if (pages.size > pos) {
            viewPager.setCurrentItem(pos, smoothScroll)
            // Update navigation title
            updateTitle(pages.getItemAt(pos).title)
            viewPagerPositionChanged(pos)
            // remove forward pages
            pages.trimAfter(pos) {
            }
            viewPager.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Empty hook, called with each position that moveToPosition or afterPageChanged settles on.
     */
    open fun viewPagerPositionChanged(pos: Int) {

    }

    private fun createViewPagerAdapter(): androidx.recyclerview.widget.RecyclerView.Adapter<*> {
        return ViewPagerAdapter(this, pages, this)
    }

    /**
     * Applies the change first. The adapter is notified and onPageSetChanged runs only when the
     * pager view and its adapter exist.
     */
    fun changePageSet(performChanges: () -> Unit) {
        performChanges()
        // force trigger item changed
        if ((findViewById<ViewPager2>(R.id.viewPager) != null) && (viewPager.adapter != null)) {
            viewPager.adapter!!.notifyDataSetChanged()
            onPageSetChanged()
        }
    }

    /**
     * An empty array counts as all granted.
     */
    fun hasAllPermissionsGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(permission)) {
                return false
            }
        }
        return true //all permissions are granted
    }

    /**
     * The stored block is removed whatever the outcome. It runs only if every permission is
     * granted when checked again, rather than judging by grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val permissionCallback = permissionExecuteMap.get(requestCode)

        if (permissionCallback != null) {
            permissionExecuteMap = permissionExecuteMap - requestCode
            //if permission granted do the thing
            if (hasAllPermissionsGranted(permissions)) permissionCallback()
        }
    }

    //executes the block right away if all permissions are granted, otherwise requests them
    fun execWithRequestPermissions(permissions: Array<String>, requestCode: Int, executeBlock: () -> Unit) {
        // A second request with the same code replaces the block stored earlier.
        if (hasAllPermissionsGranted(permissions)) {
            //if we have all permissions, execute the requested function
            executeBlock()
        } else {
            //store the callback under the given code and request permissions
            permissionExecuteMap = permissionExecuteMap + (requestCode to executeBlock)
            // The permission request uses the requestCode passed here, so onRequestPermissionsResult
            // looks up the block stored under that same code.
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * These interface methods do nothing in this class. A subclass that shows these views
     * overrides them and decides when completion runs.
     */
    override fun activateAuxiliaryView(script: String?, completed: (Boolean) -> Unit) {
    }

    override fun addAppTabBar(items: ArrayList<TabBarItem>) {
    }

    override fun appTabBarSelectItem(item: String) {
    }

    override fun authenticateServiceWithData(data: HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        return false
    }

    override fun deactivateAuxiliaryView(completed: ((Boolean) -> Unit)?) {
    }

    override fun hideAuxiliaryView(completed: (Boolean) -> Unit) {
    }

    override fun hideLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun removeAppTabBar() {
    }

    override fun showAuxiliaryView(completed: ((Boolean) -> Unit)?) {
    }

    override fun showLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun toggleAuxiliaryView(completed: (Boolean) -> Unit) {
    }

    override fun toggleLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun updateTabBar(activeIds: ArrayList<String>, defaultIds: ArrayList<String>, selectedItem: String?) {
    }

    /**
     * Gives the view model factory a saved-state owner tied to the activity's lifecycle. The
     * activity calls its controller's restore and save directly.
     */
    class RNSavedStateRegistryOwner(activity: TLActivity) : SavedStateRegistryOwner {
        val mSavedStateController: SavedStateRegistryController = SavedStateRegistryController.create(this)
        val mActivity: TLActivity = activity

        override fun getLifecycle(): Lifecycle {
            return mActivity.lifecycle
        }

        override fun getSavedStateRegistry(): SavedStateRegistry {
            return mSavedStateController.savedStateRegistry
        }
    }

    companion object {
        /**
         * Request code used by requestCameraPermission.
         */
        const val CameraRequestCode = 4001
    }
}

// Views of the activity layout

private val TLActivity.viewPager: ViewPager2
    get() = findViewById(R.id.viewPager)

/**
 * Each accessor calls findViewById on every use instead of caching the view.
 */
private val TLActivity.errorOverlay: FrameLayout
    get() = findViewById(R.id.errorOverlay)

private val TLActivity.navigationFrame: ConstraintLayout
    get() = findViewById(R.id.navigationFrame)

private val TLActivity.actionsButton: ImageButton
    get() = findViewById(R.id.actionsButton)

private val TLActivity.rightButton: ImageButton
    get() = findViewById(R.id.rightButton)

private val TLActivity.loadingProgressBar: ProgressBar
    get() = findViewById(R.id.loadingProgressBar)

private val TLActivity.edgeDetector: EdgeGestureDetectionView
    get() = findViewById(R.id.edgeDetector)

private val TLActivity.bottomNavigationContainer: FrameLayout
    get() = findViewById(R.id.bottomNavigationContainer)

private val TLActivity.errorImage: ImageView
    get() = findViewById(R.id.errorImage)

private val TLActivity.titleTextView: TextView
    get() = findViewById(R.id.titleTextView)

/**
 * Applies a visit's change to the page stack. Advance appends a new route, or replaces and reloads
 * a matching page below the top, and leaves a match at the top as is. A replace of the top page
 * rewrites and reloads it. Dismiss and close drop the last run of matching pages, and reset and
 * home restart from the route.
 */
class VisitAuxiliaryCallback(private val activity: TLActivity, private val route: TLRoute,
                             private val replaceCurrent: Boolean, private val completed: ((Boolean) -> Unit)?) :
    Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // Advance, or a replace of the top page, either reloads the top page in place
        // (replaceCurrent) or appends or reuses a page. Every other action goes through the when
        // below.
        if ((route.action == TLAction.advance) || replaceCurrent) {
            if (replaceCurrent) {
                // clear visit counter as we locally navigate with replace action
                activity.session.resetClearFlags()
                activity.pages.replaceLast(route)
                // find fragment for last and reload it
                activity.supportFragmentManager.findFragmentByTag(activity.pages.last()!!.tag)?.also {
                    if (it is TLWebViewFragment) {
                        it.assignRoute(route, true)
                        activity.viewPager.setCurrentItem(activity.pages.size - 1, true)
                    }
                }
                completed?.invoke(true)
            } else {
                // Example: with pages A, B and C, a route matching B gives index 1. B is replaced,
                // reloaded and scrolled to, and C stays until the pager settles and
                // afterPageChanged trims it.
                val pageExists = activity.pages.findRouteIndex(route)
                if (pageExists < 0) {
                    activity.pages.append(route)
                    activity.viewPager.setCurrentItem(activity.pages.size - 1, true)
                } else {
                    // found similar page
                    if (pageExists < (activity.pages.size - 1)) {
                        // replace blocks
                        activity.pages.replace(pageExists, route)
                        // find fragment for last and reload it
                        val f = activity.supportFragmentManager.findFragmentByTag(activity.pages.getTagAt(pageExists)) as? TLWebViewFragment
                        if (f != null) {
                            f.assignRoute(route, true)
                        }
                        activity.viewPager.setCurrentItem(pageExists, true)
                    }
                }
                // The adapter is notified in every advance case, so it sees both appends and
                // replacements.
                activity.viewPager.adapter!!.notifyDataSetChanged()
            }
        } else {
            // Every action other than advance or a top-page replace resets the clear flags before
            // acting.
            activity.session.resetClearFlags()
            when (route.action) {
                TLAction.dismiss, TLAction.close -> {
                    if (activity.pages.size > 0) {
                        if (activity.pages.size > 1) {
                            // Clear similar pages
                            val pageToClear = activity.pages.findLastSequenceOfRoute(route)
                            if (pageToClear != null) {
                                activity.pages.removeRange(pageToClear.first, pageToClear.second)
                                activity.viewPager.adapter!!.notifyDataSetChanged()
                            }
                        }
                        // Shows whatever page is now last, with animation.
                        activity.viewPager.setCurrentItem(activity.pages.size - 1, true)
                    }
                }
                TLAction.reset, TLAction.home -> {
                    // openInitialUrl clears the pages again and installs the route as the only
                    // page.
                    activity.pages.clear()
                    activity.openInitialUrl(route)
                }
                else -> {}
            }
            // Completion reports true for every action, including those the when ignores.
            completed?.invoke(true)
        }
    }
}

/**
 * Runs on the main dispatcher in the activity's lifecycle scope, so the polling is cancelled when
 * the activity is destroyed.
 */
class KeyboardHiddenRunnable(private val activity: TLActivity, private val maxWaitTimeMillis: Long, private val executeBlock: () -> Unit) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.waitOnKeyboardHide(maxWaitTimeMillis, executeBlock)
        }
    }
}

/**
 * Resolves the promise with the first argument only; the other two are ignored.
 */
class JavascriptEvalCallback(private val promise: Promise) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(value: Any?, second: Any?, third: Any?) {
        promise.resolve(value)
    }
}

class PopupActionsClickListener(private val pressed: (Int) -> Unit): ButtonMenuClickListener {
    override fun onButtonClicked(position: Int) {
        pressed(position)
    }
}

/**
 * Looks up the visible page at click time and forwards the press only when that page implements
 * ActionsButtonDelegate.
 */
class ActionsButtonClickListener(private val activity: TLActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.currentFragment is ActionsButtonDelegate) {
            (activity.currentFragment as ActionsButtonDelegate).onActionsMenuPressed()
        }
    }
}

/**
 * Idle triggers afterPageChanged, which trims pages after the settled position. Dragging releases
 * one progress request.
 */
class ViewPagerPageChangeCallback(private val activity: TLActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                activity.afterPageChanged()
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                activity.releaseProgressView() // drag operation during progress should release progress
            }
        }
    }
}

/**
 * Completion passed to deactivateAuxiliaryView before a location loads; it ignores the result.
 */
object BeforeVisitLocationCallback: Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
    }
}

object VisitCallback: Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
    }
}

/**
 * Resolves with null, or does nothing when no promise was given.
 */
class ShowDialogCallback(val promise: Promise?): Function0<Unit> {
    override fun invoke() {
        promise?.resolve(null)
    }
}
