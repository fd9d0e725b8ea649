/*
 * Hosts the app's stack of web pages: each route becomes an entry in a PagesViewModel shown by a
 * ViewPager2 that the user cannot swipe, and the activity serves TLManager as its UI adapter, page
 * listener and JS message receiver. Control mostly comes in from TLManager (state changes,
 * proposed visits, bridge messages). It passes through visit or backTo, which end in
 * VisitRouteAction or moveToPosition, and goes back to the manager as events such as Redirect and
 * TitlePress. setupComponents must run before the pager, buttons and keyboard listener work, and
 * teardownComponents undoes it; mountTLView, restoreTLView and unmountTLView wrap these around the
 * React delegate. Permission and activity-result callbacks sit in one-shot maps keyed by request
 * code, and a progress counter blocks touches while any request is open.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
import co.quarira.mobilemanagebac.calendar.data.FilterManager
import co.quarira.mobilemanagebac.data.common.NativeComponentsRepository
import co.quarira.mobilemanagebac.data.common.NetworkManager
import co.quarira.mobilemanagebac.data.entity.PagesViewModel
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.data.reference.ReferenceRepository
import co.quarira.mobilemanagebac.route.NativeRouter
import co.quarira.mobilemanagebac.ui.activities.support.MainActivityFragmentDelegate
import co.quarira.mobilemanagebac.ui.adapter.auxiliary_view.TLScriptMessage
import co.quarira.mobilemanagebac.ui.adapter.auxiliary_view.TLScriptMessageName
import co.quarira.mobilemanagebac.ui.components.AuxiliaryView
import co.quarira.mobilemanagebac.ui.components.BaseWebView
import co.quarira.mobilemanagebac.components.EdgeGestureDetectionView
import co.quarira.mobilemanagebac.ui.components.viewpager.MBMarginPageTransformer
import co.quarira.mobilemanagebac.ui.fragments.TLFragment
import co.quarira.mobilemanagebac.ui.fragments.TLWebViewFragment
import co.quarira.mobilemanagebac.ui.fragments.menu.BottomMenuFragment
import co.quarira.mobilemanagebac.ui.fragments.menu.ButtonMenuClickListener
import co.quarira.mobilemanagebac.ui.fragments.menu.ButtonMenuFragment
import co.quarira.mobilemanagebac.ui.fragments.menu.DialogMenuFragment
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.TLRequestSource
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.mobilemanagebac.util.TLRouteType
import co.quarira.mobilemanagebac.util.extension.showOkCancelDialog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import co.quarira.mobilemanagebac.util.extension.extractSharedFiles
import co.quarira.mobilemanagebac.util.notification.FCMModel
import co.quarira.rentenix.ActivityResultListener
import co.quarira.rentenix.ActivityResultListenerRegistry
import co.quarira.rentenix.TLChromeClientWithFileChooser
import co.quarira.rentenix.TLFileChooserInterceptor
import co.quarira.rentenix.TLWebViewNavigationAdapter

import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.modules.core.PermissionAwareActivity

import dagger.hilt.android.AndroidEntryPoint

import java.net.URI
import java.net.URL
import java.util.EnumSet
import java.util.Locale

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.json.JSONObject

import timber.log.Timber

/**
 * Abstract base for the page host: many manager hooks here (auxiliary view, tab bar, left menu,
 * full-screen exit, share page) are empty or minimal, and subclasses give them behavior. The other
 * logic in this class calls those hooks and relies on what the overrides do.
 */
@AndroidEntryPoint
abstract class TLActivity: Hilt_TLActivity(),
    TLManager.TLMsgBridgeJSReceiver,
    TLManager.TLManagerAdapter,
    TLManager.TLPageListener,
    ActivityResultListenerRegistry,
    PermissionAwareActivity,
    ReactInstanceManager.ReactInstanceEventListener,
    TLWebViewNavigationAdapter,
    TLFileChooserInterceptor {

    /**
     * Built through a SavedStateViewModelFactory on mSavedStateOwner rather than on the activity,
     * so page state is saved and restored through that owner's controller. The first access must
     * come after onCreate has called performRestore. onCreate does this before initViewPager,
     * whose adapter reads pages.
     */
    val pages by lazy {
        ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, mSavedStateOwner)
        )[PagesViewModel::class.java]
    }
    /**
     * Read-only view of _lastLocation, which visit resets to null when it is given a route without
     * an href.
     */
    val lastLocation get() = _lastLocation

    /**
     * Number of open requestProgressView calls. While it is above zero, dispatchTouchEvent
     * swallows every touch. releaseProgressView keeps it from dropping below zero.
     */
    private var progressRequestCount: Int = 0

    /**
     * Backing field for lastLocation; it is internal so that other classes in the module can set
     * it.
     */
    internal var _lastLocation: String? = null
    /**
     * One-shot callbacks keyed by permission request code. The map is immutable and is replaced
     * through += and -=, and onRequestPermissionsResult removes an entry before running it.
     */
    private var permissionExecuteMap = mapOf<Int, (() -> Unit)>()
    /**
     * True only for the moment that popToRoot or refreshPagePosition moves the pager by code, so
     * page-change handling can tell these moves apart from real navigation.
     */
    private var refreshPositionActive = false
    /**
     * Handle from the keyboard listener that setupComponents registers; teardownComponents
     * unregisters it and sets it to null.
     */
    private var unregistrar: Unregistrar? = null

    /**
     * The web chrome client whose file request is pending. Its callback is cleared when the
     * permission is refused or when setCustomFileSelect resets the custom chooser.
     */
    private var fileChooserClient: TLChromeClientWithFileChooser? = null
    /**
     * One-shot switch set by setCustomFileSelect. handleShowFileChooser uses it up the first time
     * a client asks to pick files.
     */
    private var customFileSelectActive = false

    /**
     * Assigned in createReactActivityDelegate; every use goes through ?. so calls before that are
     * skipped.
     */
    private var delegate: MainActivityFragmentDelegate? = null

    /**
     * Callbacks for startActivityForResult, keyed by request code and removed in onActivityResult
     * before they run.
     */
    private var activityResultExecuteMap = mapOf<Int, ((Int, Intent?) -> Unit)>()
    /**
     * Callbacks for activities started with plain startActivity. Their results come back only
     * through extras read in onNewIntent.
     */
    private var customActivityResultExecuteMap = mapOf<Int, ((Int, Intent?) -> Unit)>()

    /**
     * Listeners that onActivityResult notifies when their activityResultType equals the request
     * code.
     */
    private val activityResultListener = mutableListOf<ActivityResultListener>()

    // Views of the activity layout
    private val viewPager get() = findViewById<ViewPager2>(R.id.viewPager)
    /**
     * Like viewPager, each of these getters calls findViewById again on every access instead of
     * caching the view.
     */
    private val errorOverlay get() = findViewById<FrameLayout>(R.id.errorOverlay)
    private val errorImage get() = findViewById<ImageView>(R.id.errorImage)
    private val navigationFrame get() = findViewById<ConstraintLayout>(R.id.navigationFrame)
    private val actionsButton get() = findViewById<ImageButton>(R.id.actionsButton)
    private val rightButton get() = findViewById<ImageButton>(R.id.rightButton)
    private val titleTextView get() = findViewById<TextView>(R.id.titleTextView)
    private val loadingProgressBar get() = findViewById<ProgressBar>(R.id.loadingProgressBar)
    private val edgeDetector get() = findViewById<EdgeGestureDetectionView>(R.id.edgeDetector)
    private val bottomNavigationContainer get() = findViewById<FrameLayout>(R.id.bottomNavigationContainer)
    private val auxView get() = findViewById<AuxiliaryView>(R.id.auxView)

    /**
     * Used by dispatchTouchEvent to block input while a progress request is open.
     */
    val isProgressActive get() = progressRequestCount > 0
    /**
     * Reflects only the overlay's visibility: showErrorOverlay sets VISIBLE and hideErrorOverlay
     * sets GONE.
     */
    val isErrorOverlayShowing get() = errorOverlay.visibility == View.VISIBLE
    /**
     * Both full-screen flags come from the top fragment and are false when no TLFragment holds the
     * top tag.
     */
    val isFullScreenModeActive inline get() = topFragment?.isFullScreen == true
    val isFullScreenModeEnabled inline get() = topFragment?.isFullScreenEnabled == true
    /**
     * True while the pager is dragging or settling, meaning any state other than
     * SCROLL_STATE_IDLE.
     */
    val inTransition get() = viewPager.scrollState != ViewPager2.SCROLL_STATE_IDLE
    val isRefreshPositionActive get() = refreshPositionActive
    val componentsReady get() = _componentsReady
    val hasShareIntent get() = _hasShareIntent
    /**
     * Looks up the fragment by the tag of the last page in pages. currentFragment instead uses the
     * pager's current index. The two differ during a smooth scroll back, because moveToPosition
     * with smoothScroll keeps the later pages.
     */
    val topFragment inline get() = supportFragmentManager.findFragmentByTag(pages.topTag()) as? TLFragment
    val currentFragment get() = supportFragmentManager.findFragmentByTag(pages.getTagAt(viewPager.currentItem)) as? TLFragment

    /**
     * True when the fragment is a TLFragment whose isFullScreen differs from appTabBarDisabled.
     * For example, tab bar disabled (true) with a fragment that is not full screen gives true. A
     * null fragment or one that is not a TLFragment gives false. afterPageChanged calls
     * leaveFullScreen when this is true.
     */
    open fun willFullscreenModeChangeWith(fragment: Fragment?): Boolean {
        return (fragment as? TLFragment)?.let {
            appTabBarDisabled != it.isFullScreen
        } ?: false
    }

    @Inject
    lateinit var nativeRouter: NativeRouter
    @Inject
    lateinit var nativeComponentsRepository: NativeComponentsRepository
    @Inject
    lateinit var referenceRepository: ReferenceRepository
    @Inject
    lateinit var networkManager: NetworkManager
    @Inject
    lateinit var filterManager: FilterManager

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private var notificationPayloadReceiver: BroadcastReceiver? = null
    /**
     * Guards initViewPager against a second setup. teardownComponents resets it so the next
     * setupComponents installs a new adapter and callback.
     */
    private var viewPagerInitialized = false
    /**
     * Kept so teardownComponents can unregister the exact callback that initViewPager registered.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Tab-bar state that subclasses maintain; willFullscreenModeChangeWith compares it with the
     * top fragment's full-screen flag.
     */
    protected var appTabBarDisabled = false
    /**
     * Set once setupComponents has run and cleared by teardownComponents, which makes both calls
     * idempotent.
     */
    private var _componentsReady = false
    /**
     * Captured in onCreate from the launching intent's EXTRA_STREAM. launchSharePage clears it so
     * shared files are handled only once.
     */
    private var _hasShareIntent = false
    /**
     * Assigned in onCreate after super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localeManager: LocaleManager

    /**
     * Nullable lookup on the application; callers use ?. and skip the work when no manager exists
     * yet.
     */
    val tlManager inline get() = (application as MainApplication).getTLManager()
    /**
     * Blocks the calling thread inside runBlocking, checking every 100 ms until the application
     * returns a manager. No timeout is set, so on the main thread the UI stays frozen until a
     * manager appears.
     */
    val requireTLManager inline get() = runBlocking {
        while ((application as MainApplication).getTLManager() == null) {
            delay(100)
            TLLog.d("wait for tlManager to appear")
        }
        return@runBlocking (application as MainApplication).getTLManager()!!
    }
    val appReactNativeHost get() = (application as MainApplication).getAppReactNativeHost()

    /**
     * Goes through requireTLManager, so reading session can block in the same way.
     */
    val session get() = requireTLManager.getSession()
    val retainFullScreenPathRegEx inline get() = topFragment?.getRetainFullScreenPathRegEx()

    /**
     * Lifecycle stages reached since the last onStop. onStop clears the set, so wasRestored
     * reports true only until the activity is first stopped.
     */
    private val startupStates: EnumSet<ActivityStartupState> = EnumSet.noneOf(ActivityStartupState::class.java)

    /**
     * Creates the MainActivityFragmentDelegate and keeps it in delegate, which mountTLView,
     * restoreTLView, unmountTLView and managerStateChanged use to switch views.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return MainActivityFragmentDelegate(this, mainComponentName).also {
            this.delegate = it
        }
    }

    /**
     * A separate saved-state owner that shares the activity lifecycle. onCreate restores its
     * registry from the incoming bundle, and onSaveInstanceState writes the registry into the
     * outgoing bundle.
     */
    private val mSavedStateOwner = RNSavedStateRegistryOwner(this)

    class RNSavedStateRegistryOwner(val mActivity: TLActivity): SavedStateRegistryOwner {
        // The controller is bound to this owner, and its registry is what getSavedStateRegistry
        // exposes to the ViewModel factory.
        val mSavedStateController: SavedStateRegistryController = SavedStateRegistryController.create(this)

        override fun getLifecycle(): Lifecycle = mActivity.lifecycle

        override fun getSavedStateRegistry(): SavedStateRegistry = mSavedStateController.savedStateRegistry
    }

    @SuppressLint("WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Startup states are recorded before super.onCreate; Restored is added only when the
        // system passes a saved bundle.
        startupStates.add(ActivityStartupState.Created)
        if (savedInstanceState != null) {
            startupStates.add(ActivityStartupState.Restored)
        }
        // Read from the launching intent; handleSharePage later prefers these files over the ones
        // the manager holds.
        _hasShareIntent = intent?.hasExtra(Intent.EXTRA_STREAM) == true
        super.onCreate(savedInstanceState)
        localeManager = LocaleManager.getInstance(applicationContext, "en")

        // Broadcasts with the action notification_payload_event are forwarded to
        // processNotificationPayload. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // this app.
        notificationPayloadReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                processNotificationPayload(intent)
            }
        }
        val notificationPayloadFilter = IntentFilter("notification_payload_event")
        ContextCompat.registerReceiver(
            this,
            notificationPayloadReceiver,
            notificationPayloadFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The saved-state registry must be restored before initViewPager, because creating the
        // adapter reads pages and so creates the ViewModel on this owner.
        mSavedStateOwner.mSavedStateController.performRestore(savedInstanceState)
        initViewPager()
        // Empty in this class; it gives subclasses a point to remove a tab bar during creation.
        removeAppTabBar()
        // Registers for onReactContextInitialized; onDestroy removes the same listener.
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
     * A notification_url extra is removed before its payload is processed, so this intent is not
     * handled again by later checks. A non-zero CUSTOM_ACTIVITY_REQUEST_CODE marks the result of
     * an activity started with execWithCustomActivityResult, and its result code comes from
     * CUSTOM_ACTIVITY_REQUEST_RESULT (0 if that extra is absent).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { tlManager?.setStartupURLFromIntent(it) }
        Timber.d("On new intent")
        if (intent?.hasExtra("notification_url") == true) {
            val notificationURL = intent.getStringExtra("notification_url")
            intent.removeExtra("notification_url")
            tlManager?.setStartupURLFrom(notificationURL)
            processNotificationPayload(intent)
        }
        if (intent?.getIntExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 0) != 0) {
            val requestCode = intent!!.getIntExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 0)
            val resultCode = intent.getIntExtra("CUSTOM_ACTIVITY_REQUEST_RESULT", 0)
            onCustomActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing here drops Restored as well, so wasRestored is false after the first stop.
        startupStates.clear()
    }

    /**
     * Teardown runs before super.onDestroy. unmountTLView calls teardownComponents again;
     * clearPages runs a second time, while the guarded part is skipped because _componentsReady is
     * already false. The React host's instance is cleared only when one exists.
     */
    override fun onDestroy() {
        teardownComponents()
        unmountTLView()
        notificationPayloadReceiver?.let {
            unregisterReceiver(it)
        }
        reactInstanceManager.removeReactInstanceEventListener(this)
        appReactNativeHost?.let {
            if (it.hasInstance()) {
                it.clear()
            }
        }
        super.onDestroy()
    }

    /**
     * Instead of calling the base restore, this re-registers with the manager and tells it that
     * app state was restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        tlManager?.registerMainActivity(this)
        tlManager?.handleAppStateRestored()
    }

    @SuppressLint("WrongThread")
    override fun onSaveInstanceState(outState: Bundle) {
        // The registry is written into outState before super saves the rest, so the bundle also
        // carries the PagesViewModel state.
        mSavedStateOwner.mSavedStateController.performSave(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change re-seats the current page through a quick back-and-forth move of
        // the pager.
        refreshPagePosition()
    }

    fun wasRestored() = startupStates.contains(ActivityStartupState.Restored)

    /**
     * The top fragment can veto with willRemoveOnBackPressed. Above the first page, a back press
     * asks for unload confirmation and then smooth-scrolls one page back; presses while the pager
     * is moving are ignored. On the first page the task goes to the background instead of the
     * activity finishing.
     */
    override fun onBackPressed() {
        if (topFragment?.willRemoveOnBackPressed() == false) {
            return
        }
        if (viewPager.currentItem > 0) {
            if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                executeWithUnloadConfirmation { didConfirm ->
                    if (didConfirm) {
                        moveToPosition(viewPager.currentItem - 1, true)
                    }
                }
            }
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * A new React context detaches this activity from the manager, unmounts the TL view and
     * removes every TLWebViewFragment in one transaction. commitAllowingStateLoss lets this happen
     * even after instance state was saved.
     */
    override fun onReactContextInitialized(context: ReactContext) {
        tlManager?.unregisterMainActivity(this)
        unmountTLView()
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filterIsInstance<TLWebViewFragment>()
            .forEach {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
    }

    ////////////////////////////////
    // ActivityResult Listener
    ////////////////////////////////

    override fun registerActivityResultListener(listener: ActivityResultListener) {
        activityResultListener.add(listener)
    }

    override fun unregisterActivityResultListener(listener: ActivityResultListener) {
        activityResultListener.remove(listener)
    }

    /**
     * Listeners whose type matches get the result first. A one-shot callback is then removed
     * before it runs, so it can register again under the same code. Request code 20003 also goes
     * to the application's device-credential handling, and super runs last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultListener.forEach {
            if (requestCode == it.activityResultType()) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
        activityResultExecuteMap[requestCode]?.let { blk ->
            activityResultExecuteMap -= requestCode
            blk(resultCode, data)
        }
        // device credential confirmation result
        if (requestCode == 20003) {
            (application as? MainApplication)?.dismissDeviceCredentialWithActivityResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same one-shot handling as onActivityResult, for results that onNewIntent brings back as
     * extras.
     */
    fun onCustomActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        customActivityResultExecuteMap[requestCode]?.let { blk ->
            customActivityResultExecuteMap -= requestCode
            blk(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    ////////////////////////////////
    // TLPageListener
    ////////////////////////////////

    override fun registerPage(fragment: Fragment, route: TLRoute) {
        // Tags are recorded only when pages is not empty, and the fragment must already have a tag
        // or the !! throws.
        if (pages.getSize() > 0) {
            pages.setTag(route, fragment.tag!!)
        }
    }

    ////////////////////////////////
    // UI actions
    ////////////////////////////////

    fun clearPages() {
        // The model is cleared and the adapter notified first. Then every TLFragment except the
        // one tagged leftMenu is removed with commitNow, so they are gone before the session is
        // detached from its fragment and view.
        pages.clear()
        viewPager.adapter?.notifyDataSetChanged()
        supportFragmentManager.fragments.forEach {
            if (it is TLFragment && it.tag != "leftMenu") {
                supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
        session.fragment(null).view(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun setupComponents() {
        if (!_componentsReady) {
            _componentsReady = true
            initViewPager()
            unregistrar = KeyboardVisibilityEvent.registerEventListener(this) { isOpen ->
                if (isOpen) {
                    session.hideScreenshot()
                }
                session.setPullToRefreshEnabled(!isOpen)
            }
            navigationFrame.setOnClickListener {
                onNavigationPress()
            }
            actionsButton.setOnClickListener {
                val fragment = topFragment
                if (fragment is TopNavigationDelegate) {
                    fragment.actionsButtonClicked(this)
                }
            }
            rightButton.setOnClickListener {
                val fragment = topFragment
                if (fragment is TopNavigationDelegate) {
                    fragment.rightButtonClicked(this)
                }
            }

            requireTLManager.registerMainActivity(this)
            errorOverlay.isVisible = false
            errorOverlay.isClickable = true
            errorOverlay.setOnClickListener {
                reload()
            }
        }
    }

    open fun teardownComponents() {
        // clearPages runs even when components were never set up; everything after the guard
        // undoes setupComponents.
        clearPages()
        if (_componentsReady) {
            _componentsReady = false
            tlManager?.unregisterMainActivity(this)
            navigationFrame.setOnClickListener(null)
            // setupComponents always calls initViewPager, so the callback is set whenever
            // _componentsReady is true.
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback!!)
            unregistrar?.unregister()
            unregistrar = null
            onPageChangeCallback = null
            viewPagerInitialized = false
        }
    }

    /**
     * The delegate switch and the jump to the last page are posted, so they run on a later
     * main-loop pass after setupComponents has installed the pager. The jump is not animated.
     */
    open fun restoreTLView() {
        setupComponents()
        postOnMainThread {
            delegate?.activateTLView()
            delegate?.showTLView()
            viewPager.setCurrentItem(pages.getSize() - 1, false)
        }
    }

    /**
     * The initial route is loaded before the delegate builds and activates its views.
     */
    fun mountTLView(mInitRoute: TLRoute) {
        setupComponents()
        openInitialUrl(mInitRoute)
        delegate?.setupViews()
        delegate?.activateTLView()
    }

    fun unmountTLView() {
        // The React root view is activated before the page components are torn down.
        delegate?.activateReactRootView()
        teardownComponents()
    }

    /**
     * Only shows a centered, tinted toast; subclasses add the actual mode switch.
     */
    open fun enterFullScreen() {
        Toast.makeText(this, localeManager.getString(R.string.full_screen_switch_fullscreen), Toast.LENGTH_SHORT).apply {
            view?.background?.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN)
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
            show()
        }
    }

    open fun leaveFullScreen() {}

    /**
     * A confirmation dialog appears only when full screen is active, the target path differs from
     * the current one, and the retain pattern (case-insensitive) does not match the target path.
     * Without a location from the manager, currentLocation falls back to to, the paths are equal,
     * and no dialog appears. Example: full screen on /a, moving to /b with pattern ^/b runs
     * executeBlock(true, top route) at once. On confirm, the session is cold-booted and the block
     * gets a new TLRoute(to) before full screen is cleared; on cancel nothing runs.
     */
    open fun navigateWithoutFullScreenMode(to: URL, executeBlock: (wasFullscreen: Boolean, route: TLRoute) -> Unit) {
        val currentLocation = URL(tlManager?.getCurrentLocation() ?: to.toString())
        val route = topFragment?.getRoute()
        if (isFullScreenModeActive &&
            to.path != currentLocation.path &&
            !(retainFullScreenPathRegEx?.toRegex(setOf(RegexOption.IGNORE_CASE))?.containsMatchIn(to.path) == true)) {
            showOkCancelDialog(this,
                null,
                localeManager.getString(R.string.full_screen_confirm_leave),
                localeManager.getString(R.string.fullscreen_continue),
                localeManager.getString(R.string.cancel),
                { didConfirm ->
                    if (didConfirm) {
                        val fragment = topFragment
                        tlManager?.getSession()?.resetToColdBoot()
                        executeBlock(false, TLRoute(to))
                        fragment?.clearFullScreen()
                        leaveFullScreen()
                    }
                }
            )
            return
        }
        // The block receives the top fragment's route, and falls back to TLRoute(to) only when
        // there is no top fragment.
        executeBlock(isFullScreenModeActive, route ?: TLRoute(to))
    }

    override fun handleShowFileChooser(
        client: TLChromeClientWithFileChooser?,
        type: String?,
        isCaptureEnabled: Boolean,
        multiSelect: Boolean
    ): Boolean {
        // Returning true tells the caller the custom menu took the request; the switch is used up,
        // so the next request falls back unless it is set again.
        return if (customFileSelectActive && client != null) {
            customFileSelectActive = false
            customFileChooser(client, type, multiSelect)
            true
        } else {
            false
        }
    }

    /**
     * Any earlier client's pending callback is cleared and the client dropped before the new
     * setting takes effect.
     */
    fun setCustomFileSelect(active: Boolean, options: HashMap<String, Any>) {
        customFileSelectActive = active
        fileChooserClient?.clearFileCallback()
        fileChooserClient = null
    }

    fun customFileChooser(client: TLChromeClientWithFileChooser, type: String?, allowMultiSelect: Boolean) {
        // The client is kept so a refused permission can clear its file callback in
        // onRequestPermissionsResult.
        this.fileChooserClient = client
        // Menu entries carry indexes 0 to 4, which CustomFileChooserListener receives together
        // with the requested type and the multi-select flag.
        val items = arrayListOf(
            hashMapOf<String, Any>(
                "idx" to 0,
                "title" to localeManager.getString(R.string.custom_select_file_browse_files),
                "icon" to "ic_copy"
            ),
            hashMapOf<String, Any>(
                "idx" to 1,
                "title" to localeManager.getString(R.string.custom_select_file_select_photo),
                "icon" to "ic_photo_select"
            ),
            hashMapOf<String, Any>(
                "idx" to 2,
                "title" to localeManager.getString(R.string.custom_select_file_take_photo),
                "icon" to "ic_photo_camera"
            ),
            hashMapOf<String, Any>(
                "idx" to 3,
                "title" to localeManager.getString(R.string.custom_select_file_record_video),
                "icon" to "ic_video_camera"
            ),
            hashMapOf<String, Any>(
                "idx" to 4,
                "title" to localeManager.getString(R.string.custom_select_file_scan_coursework),
                "icon" to "ic_scan_coursework"
            )
        )
        val fragement = getButtonMenuFragement(CustomFileChooserListener(type, allowMultiSelect, this, client))
        fragement.setItems(items.toArray())
        // Shown under the tag bottomMenu, whichever menu class getButtonMenuFragement picks.
        fragement.showWithTag(supportFragmentManager, "bottomMenu")
    }

    // get bottom menu or dialog menu
    fun getButtonMenuFragement(listener: ButtonMenuClickListener): ButtonMenuFragment {
        // The isLargeScreenDevice resource decides between a dialog menu and a bottom menu; both
        // take the same listener.
        val isLargeScreenDevice = resources.getBoolean(R.bool.isLargeScreenDevice)
        return if (isLargeScreenDevice) {
            DialogMenuFragment(listener)
        } else {
            BottomMenuFragment(listener)
        }
    }

    /**
     * With push enabled, the token is registered along with the manager's setup flag, and the flag
     * is then set to false. Otherwise the token is deleted.
     */
    private fun registerNotificationsToken() {
        if (tlManager?.getPushNotificationEnabled() == true) {
            FCMModel().registerToken(tlManager!!.getSetupNotification())
            tlManager!!.setSetupNotification(false)
        } else {
            FCMModel().deleteToken()
        }
    }

    private fun processNotificationPayload(intent: Intent?) {
        // The payload must be a map holding a map under pinpoint; anything else makes the
        // unchecked casts throw. Only that inner map is sent to the manager.
        if (intent?.hasExtra("notification_payload") == true) {
            val payload = intent.getSerializableExtra("notification_payload")
            val pushNotificationData = (payload as HashMap<String, Any>)["pinpoint"] as HashMap<String, Any>
            tlManager?.sendPNDataReceived(payload["pinpoint"] as HashMap<String, Any>)
        }
    }

    override fun executeActionWithData(data: HashMap<String, Any>, completed: () -> Unit): Boolean {
        // Only a top fragment that is a MsgBridgeDelegate can handle the action. Otherwise the
        // result is false and completed is not called here.
        return (supportFragmentManager.findFragmentByTag(pages.topTag()) as? TLManager.MsgBridgeDelegate)?.executeActionWithData(
            this,
            data,
            completed
        ) ?: false
    }

    override fun authenticatedServiceWithData(
        data: HashMap<String, Any>,
        completed: (() -> Unit)?
    ): Boolean {
        // Not handled in this class, and completed is not called.
        return false
    }

    override fun notificationWithData(data: HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        // A null top tag or a fragment that is not a delegate gives false without calling
        // completed.
        return pages.topTag()?.let {
            (supportFragmentManager.findFragmentByTag(it) as? TLManager.MsgBridgeDelegate)?.notificationWithData(
                this,
                data,
                completed
            )
        } ?: false
    }

    override fun managerStateChanged(
        manager: TLManager,
        fromState: TLManagerState,
        toState: TLManagerState
    ) {
        // Only the transition into Initialized does anything: the TL view is shown if hidden and
        // the push token is refreshed.
        if (toState == TLManagerState.Initialized) {
            if (delegate?.isTLViewVisible == false) {
                delegate?.showTLView()
            }
        }
        if (toState == TLManagerState.Initialized) {
            registerNotificationsToken()
            // A notification URL on the launching intent becomes the startup URL. Both extras are
            // then removed, so a later Initialized transition does not replay it.
            if (intent.hasExtra("notification_url")) {
                Timber.d("Notification with url clicked")
                val pn = intent.getStringExtra("notification_url")
                tlManager?.setStartupURLFrom(pn)
                processNotificationPayload(intent)
                intent.removeExtra("notification_url")
                intent.removeExtra("notification_payload")
            }
        }
    }

    override fun visitCompleted(manager: TLManager, url: URL) {
        // Resets the progress counter to zero whatever the number of open requests, then checks
        // for shared files.
        clearProgressView()
        handleSharePage()
        Timber.d("Visit completed")
    }

    open fun handleSharePage() {
        // Files from a share intent take precedence over files the manager holds; a null or empty
        // list launches nothing.
        val sharedFiles = if (hasShareIntent) {
            intent.extractSharedFiles(this)
        } else {
            tlManager?.getSharedFiles()
        }
        if (sharedFiles != null && sharedFiles.isNotEmpty()) {
            launchSharePage(sharedFiles.toTypedArray())
        }
    }

    /**
     * Base behavior only clears both sources of shared files, so later visits do not launch the
     * share page again; subclasses present the files.
     */
    open fun launchSharePage(shareFiles: Array<SharedFile>) {
        _hasShareIntent = false
        tlManager?.setSharedFiles(null)
    }

    override fun reload() {
        // Cold-boots the session, then re-visits the last page with a replace action. With no
        // pages nothing is visited, and a last page without href makes the !! throw.
        session.resetToColdBoot()
        pages.last()?.let {
            visitProposedToLocationWithAction(it.href!!, TLAction.replace.toString())
        }
    }

    override fun visitProposedToLocationWithAction(location: String, action: String) {
        tlManager?.visitProposedToLocationWithAction(location, action)
    }

    /**
     * Empty in this class, so completed is never called.
     */
    override fun activateAuxiliaryView(script: String?, completed: (Boolean) -> Unit) {
    }

    override fun injectJavaScriptWithTarget(
        target: String,
        script: String,
        promise: Promise
    ) {
        // Only the default target runs the script, in the session's web view, with
        // JavascriptEvalCallback settling the promise; any other target rejects it.
        when (target) {
            "default" -> {
                BaseWebView.runJavascriptWithEval(session.webView, script, JavascriptEvalCallback(promise))
            }
            else -> {
                promise.reject(Exception("Javascript target: $target is not supported."))
            }
        }
    }

    /**
     * The auxiliary-view hooks here are empty and do not call completed. visit runs its main work
     * inside hideAuxiliaryView's completion, so in this class that work runs only if an override
     * calls completed.
     */
    override fun showAuxiliaryView(completed: ((Boolean) -> Unit)?) {
    }

    override fun hideAuxiliaryView(completed: (Boolean) -> Unit) {
    }

    override fun toggleAuxiliaryView(completed: (Boolean) -> Unit) {
    }

    override fun deactivateAuxiliaryView(completed: ((Boolean) -> Unit)?) {
    }

    open fun setupNavigationButtons() {
        // The top fragment sets up both buttons if it is a TopNavigationDelegate. The parent is
        // then asked to lay out again so the title offset is computed from updated button sizes.
        val fragment = topFragment
        if (fragment is TopNavigationDelegate) {
            fragment.setupRightButton(rightButton)
            fragment.setupActionsButton(actionsButton)
            actionsButton.parent.requestLayout()
        }
        updateTitlePosition()
    }

    fun clearSubTitlesAndActions() {
        // Passing empty arrays resets the top web fragment's subtitles and action button.
        if (pages.getSize() > 0) {
            val fragment = supportFragmentManager.findFragmentByTag(pages.topTag())
            if (fragment is TLWebViewFragment) {
                fragment.updateSubTitles(Arguments.createArray())
                fragment.updateActionButton(actionsButton, Arguments.createArray())
            }
        }
    }

    override fun updateNavigation(
        manager: TLManager,
        title: String,
        actionButtons: ReadableArray?,
        subMenuData: ReadableArray?,
        location: String
    ) {
        // Null arrays become empty ones, and the subtitle matching location is selected. The title
        // goes to any top fragment that is a TopNavigationDelegate, even when it is not a
        // TLWebViewFragment.
        if (pages.getSize() > 0) {
            val fragment = supportFragmentManager.findFragmentByTag(pages.topTag())
            if (fragment is TLWebViewFragment) {
                fragment.updateSubTitles(subMenuData ?: Arguments.createArray())
                fragment.selectSubTitleWithUrlString(location)
                fragment.updateActionButton(actionsButton, actionButtons ?: Arguments.createArray())
            }
            (fragment as? TopNavigationDelegate)?.
                updateTitle(title)
        }
    }

    /**
     * The left margin starts equal to the right margin and grows only when both buttons are
     * visible and the title fits. Example: text 200 px, both buttons 48 px with 8 px right padding
     * gives 200 + 2×(48+48+8+8) = 424; in a 1080 px frame it fits, so a right margin of 16 becomes
     * a left margin of 16 + (48+8)/2 = 44. Layout params are set again only when the margin
     * changed.
     */
    fun updateTitlePosition() {
        val layout = titleTextView.layoutParams as FrameLayout.LayoutParams
        var margin = layout.rightMargin
        if (actionsButton.isVisible && rightButton.isVisible) {
            // Check if the title text fits next to both buttons
            val paint = titleTextView.paint
            var width = paint.measureText(titleTextView.text.toString()).toInt()
            width += (actionsButton.width + rightButton.width + rightButton.paddingRight + actionsButton.paddingRight) * 2
            if (width < navigationFrame.width) {
                margin += (actionsButton.width + rightButton.paddingRight) / 2
            }
        }
        if (layout.leftMargin != margin) {
            layout.leftMargin = margin
            titleTextView.layoutParams = layout
        }
    }

    /**
     * The tab-bar and left-menu hooks down to disableAppTabBar are empty here, and their completed
     * callbacks are not called; subclasses supply the behavior.
     */
    override fun updateTabBar(
        activeIds: ArrayList<String>,
        defaultIds: ArrayList<String>,
        selectedItem: String?
    ) {
    }

    override fun addAppTabBar(items: ArrayList<TabBarItem>) {
    }

    override fun removeAppTabBar() {
    }

    override fun showLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun hideLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun toggleLeftMenu(completed: (Boolean) -> Unit) {
    }

    override fun appTabBarSelectItem(item: String) {
    }

    open fun enableAppTabBar() {
    }

    open fun disableAppTabBar() {
    }

    override fun showDialog(
        title: String?,
        message: String,
        okButton: String,
        completed: Promise?
    ) {
        // completed may be null; ShowDialogCallback wraps the promise for the OK button.
        showOkDialog(this, title, message, okButton, ShowDialogCallback(completed))
    }

    @SuppressLint("WrongThread")
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        // A message that fails to parse becomes NotHandled with an empty map, so the when below
        // still handles it.
        val msg = TLScriptMessage.parse(name, data) ?: TLScriptMessage(
            TLScriptMessageName.NotHandled, hashMapOf()
        )
        when(msg.getName()) {
            TLScriptMessageName.ClientInitialized -> {
                TLLog.d(this, "Client initialized")
            }
            TLScriptMessageName.Notification -> {
                tlManager?.handleNotificationWithData(msg.getPayload()) {
                    TLLog.d(this, "Notified: ${msg.getPayload()}")
                }
            }
            TLScriptMessageName.AuthenticateService -> {
                tlManager?.handleAuthenticatedServiceWithWithData(msg.getPayload()) {
                    TLLog.d(this, "Authenticated: ${msg.getPayload()}")
                }
            }
            TLScriptMessageName.ExecuteAction -> {
                tlManager?.handleExecuteActionWithData(msg.getPayload()) {
                    TLLog.d(this, "Executed: ${msg.getPayload()}")
                }
            }
            TLScriptMessageName.ErrorRaised -> {
                // The error text is read from data, then its data map, then error; if any step is
                // missing or of another type, a localized unknown-error text is used.
                val errorText = ((msg.getData()["data"] as? HashMap<String, Any>)?.get("error") as? String) ?: localeManager.getString(R.string.unknown_error)
                showDialog(localeManager.getString(R.string.error), errorText, localeManager.getString(R.string.ok), null)
            }
            TLScriptMessageName.NotHandled -> {
                // NotHandled messages, including ones that failed to parse, go to the same
                // authenticated-service handler as AuthenticateService.
                tlManager?.handleAuthenticatedServiceWithWithData(msg.getPayload()) {
                    TLLog.d(this, "Authenticated: ${msg.getPayload()}")
                }
            }
            else -> {}
        }
    }

    fun pop() {
        // Moves to the last index of pages without animation, which also calls trimAfter and the
        // position hooks.
        if (pages.getSize() > 0) {
            moveToPosition(pages.getSize() - 1, false)
        }
    }

    fun popToRoot() {
        // The flag is raised around the move, and the first page's web fragment is prepared for
        // reuse. The move is not animated, so the pages after index 0 are trimmed at once.
        refreshPositionActive = true
        if (pages.getSize() > 0) {
            val fragment = supportFragmentManager.findFragmentByTag(pages.getTagAt(0))
            if (fragment is TLWebViewFragment) {
                fragment.prepareReuse()
            }
        }
        moveToPosition(0, false)
        refreshPositionActive = false
    }

    fun moveToPosition(pos: Int, smoothScroll: Boolean = false) {
        // A pos at or beyond the page count does nothing. Without smooth scroll the list is
        // trimmed after pos at once; with smooth scroll the later pages stay so the pager can
        // animate away from them. Example: 4 pages, pos 1, not smooth calls trimAfter(1).
        if (pages.getSize() > pos) {
            viewPager.setCurrentItem(pos, smoothScroll)
            if (!smoothScroll) {
                pages.trimAfter(pos) { }
            }
            viewPagerPositionChanged(pos)
            updateTitle(pages.getItemAt(pos).getTitle())
            viewPager.adapter?.notifyDataSetChanged()
        }
    }

    private fun createViewPagerAdapter(): RecyclerView.Adapter<*> {
        val activity = this
        // The adapter reads pages directly, so every change to pages must be followed by a notify
        // call on it.
        return TLPagesAdapter(pages, activity)
    }

    fun changePageSet(performChanges: () -> Unit) {
        // The changes run first; the adapter is notified and onPageSetChanged called only when an
        // adapter exists.
        performChanges()
        viewPager?.adapter?.let {
            it.notifyDataSetChanged()
            onPageSetChanged()
        }
    }

    /**
     * Hook called on every page selection and by moveToPosition and afterPageChanged.
     */
    open fun viewPagerPositionChanged(pos: Int) {}

    open fun onPageSetChanged() {}


    /**
     * An empty array counts as granted. The first permission not granted stops the check.
     */
    fun hasAllPermissionsGranted(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read; the permissions are checked again. The callback is removed
        // before it runs, and a refusal clears any pending file-chooser callback so the web page's
        // request ends.
        permissionExecuteMap[requestCode]?.let { blk ->
            permissionExecuteMap -= requestCode
            if (hasAllPermissionsGranted(permissions)) {
                blk()
            } else {
                fileChooserClient?.clearFileCallback()
            }
        }
    }

    fun execWithRequestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        executeBlock: () -> Unit
    ) {
        // Runs at once when everything is granted. Otherwise the block is stored under requestCode
        // and the request is sent with code 20001.
        if (hasAllPermissionsGranted(permissions)) {
            executeBlock()
        } else {
            permissionExecuteMap += Pair(requestCode, executeBlock)
            requestPermissions(permissions, 20001)
        }
    }

    fun execWithActivityResult(
        intent: Intent,
        resultCode: Int,
        executeBlock: (Int, Intent?) -> Unit
    ) {
        // The resultCode argument is used as the request code, both as the map key and for
        // startActivityForResult.
        activityResultExecuteMap += Pair(resultCode, executeBlock)
        startActivityForResult(intent, resultCode)
    }

    fun execWithCustomActivityResult(
        intent: Intent,
        resultCode: Int,
        executeBlock: (Int, Intent?) -> Unit
    ) {
        // Started with plain startActivity; the stored block runs only when onNewIntent brings
        // back CUSTOM_ACTIVITY_REQUEST_CODE with the same value.
        customActivityResultExecuteMap += Pair(resultCode, executeBlock)
        startActivity(intent)
    }

    fun beforeVisitLocation(location: String) {
        // The auxiliary view is deactivated and the actions button hidden, then the title is
        // re-centered for the single visible button.
        deactivateAuxiliaryView { }
        actionsButton.isVisible = false
        updateTitlePosition()
    }

    fun updateCurrentVisitLocation() {
        val fragment = topFragment
        // When the web view's URL differs from the last page's href, for example after in-page
        // navigation, the URL is written back to that page and its fragment. visit does this
        // before an advance so the page being left keeps its real address.
        if (fragment is TLWebViewFragment && session.webView.url != null) {
            val last = pages.last()
            if (last?.getHref() != session.webView.url) {
                val last = pages.last()!!
                last.setHref(session.webView.url)
                pages.replaceLast(last)
                fragment.assignRoute(last, false)
            }
        }
    }

    fun visit(route: TLRoute, completed: ((Boolean) -> Unit)?) {
        if (route.getAction() == TLAction.advance) {
            updateCurrentVisitLocation()
        }
        deactivateAuxiliaryView { }

        // A replace to the same href as the last page counts as identical; it clears the top web
        // fragment's local navigation and keeps its subtitles.
        val wasIdenticalReplace =
            route.getAction() == TLAction.replace && route.getHref() == pages.last()?.getHref()

        val topFragment = topFragment
        if (topFragment is TLWebViewFragment && wasIdenticalReplace) {
            topFragment.localNavigationClear()
        }
        hideAuxiliaryView {
            auxView.invalidateWebView(true)
            route.getHref()?.let {
                // navigation elements management
                if (arrayOf(TLRequestSource.replaceLink, TLRequestSource.subPageLink).indexOf(route.getSource()) >= 0) {
                    updateTitle(route.getTitle())
                } else {
                    if (route.getType() == TLRouteType.web) {
                        updateTitle(route.getTitle())
                    }
                    if (!wasIdenticalReplace &&
                        route.getType() == TLRouteType.web
                        && route.getAction() != TLAction.advance
                        && tlManager != null) {
                            clearSubTitlesAndActions()
                    }
                }


                // This is the longest wait for the keyboard to close: 50 ms for replace and 400 ms
                // otherwise. With no focused view, the action is posted without waiting.
                val delayMs = if (route.getAction() == TLAction.replace) 50L else 400L

                runAfterKeyboardHidden(delayMs, VisitRouteAction(this, route, completed))
            } ?: run {
                completed?.invoke(false)
                _lastLocation = null
            }
        }
    }

    fun didRedirect(href: String) {
        // The last page and the top web fragment take the redirected href, and the manager gets a
        // Redirect event with href and path. A malformed href makes URI throw before the event is
        // sent.
        val topFragment = supportFragmentManager.findFragmentByTag(pages.topTag())
        if (topFragment is TLWebViewFragment) {
            pages.last()?.let {
                it.setHref(href)
                pages.replace(pages.getSize() - 1, it)
                topFragment.assignRoute(it, false)
                val pn = hashMapOf(
                    "href" to href,
                    "path" to URI(href).path
                )
                tlManager?.sendEvent(RNTLEvent.Redirect, pn)
            }
        }
    }

    fun executeWithUnloadConfirmation(executeBlock: (Boolean) -> Unit) {
        // With no top fragment, the block runs at once with true.
        topFragment?.requestPageUnload(executeBlock) ?: executeBlock(true)
    }

    fun backTo(route: TLRoute, completed: (Boolean) -> Unit) {
        executeWithUnloadConfirmation { didConfirm ->
            val position = pages.lastPositionWithRoute(route)
            if (position != null && position < pages.getSize() - 1) {
                var targetPosition = position
                // look for a matching web page between the found position and the current one
                if (position < pages.getSize() - 2) {
                    targetPosition = (position until pages.getSize() - 2).firstOrNull {
                        pages.getItemAt(it).getType() == TLRouteType.web && URI(pages.getItemAt(it).getHref()).path.contains(route.getUri()?.path ?: "", ignoreCase = true)
                    } ?: -1
                }
                if (targetPosition >= 0) {
                    if (didConfirm) {
                        // reassign the page at the found position to the route
                        pages.replace(position, route)
                        (supportFragmentManager.findFragmentByTag(pages.getTagAt(position)) as? TLWebViewFragment)?.assignRoute(route, false)
                        moveToPosition(position, true)
                    }
                    // completed gets the confirmation result; after a refusal the stack is left
                    // unchanged.
                    completed(didConfirm)
                }
            } else {
                // When the route is not in the stack, or is the top page, a normal visit runs
                // instead.
                visit(route, completed)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // prevent all touches when loading progress
        if (isProgressActive) return true
        return super.dispatchTouchEvent(ev)
    }

    fun showPopupActions(itemArray: Array<Any>, pressed: (Int) -> Unit) {
        // A menu already showing under popupActions blocks a second one.
        if (supportFragmentManager.findFragmentByTag("popupActions") != null) return
        val fragment = getButtonMenuFragement(PopupActionsClickListener(pressed))
        fragment.setItems(itemArray)
        fragment.showWithTag(supportFragmentManager, "popupActions")
    }

    override fun hideErrorOverlay() {
        if (isErrorOverlayShowing) {
            errorOverlay.visibility = View.GONE
        }
    }

    override fun showErrorOverlay(httpStatusCode: Int) {
        // A 404 gets its own image and every other status shares one; the image is chosen even if
        // the overlay is already showing.
        if (httpStatusCode == 404) {
            errorImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_error_404,
                    null
                )
            )
        } else {
            errorImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_error_other,
                    null
                )
            )
        }
        if (!isErrorOverlayShowing) {
            // Size is set only when the overlay first appears: edgeDetector's measured size minus
            // the bottom navigation height. For example 1080×2000 with a 150 px bar gives
            // 1080×1850. Before layout these measured sizes are 0.
            errorOverlay.layoutParams = FrameLayout.LayoutParams(
                edgeDetector.measuredWidth,
                edgeDetector.measuredHeight - bottomNavigationContainer.measuredHeight
            )
            errorOverlay.visibility = View.VISIBLE
        }
    }

    override fun openInstantDocumentWithToken(
        token: String,
        annotationCallback: String?,
        csrfToken: String?
    ) {
        tlManager?.let {
            // Calls the top-level function imported from RNModules, passing the current manager;
            // without a manager nothing opens.
            openInstantDocumentWithToken(it, token, annotationCallback, csrfToken)
        }
    }

    fun openInitialUrl(route: TLRoute) {
        // Resets the stack, makes the route its only page and shows index 0.
        clearPages()
        changePageSet {
            pages.append(route)
        }
        viewPager.setCurrentItem(0)
    }

    fun postOnMainThread(action: Runnable) {
        // Creates a new main-looper Handler on each call, so it works from any thread.
        Handler(Looper.getMainLooper()).post(action)
    }

    fun postOnMainThreadDelayed(action: Runnable, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(action, delay)
    }

    fun hideSoftKeyboard(): Boolean {
        // True whenever a view has focus, whether or not a keyboard was open;
        // runAfterKeyboardHidden uses it to decide whether to wait.
        var hasOpenKeyboard = false
        currentFocus?.let {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            hasOpenKeyboard = true
        }
        return hasOpenKeyboard
    }

    suspend fun waitOnKeyboardHide(maxWaitTimeMillis: Long, callback: () -> Unit) {
        // A hidden keyboard runs the callback at once. Otherwise it checks every 80 ms until the
        // keyboard hides or the time is used up. Example: 400 ms allows 5 checks, while 50 ms
        // still waits one 80 ms step. The callback runs exactly once in every case.
        if (!KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            callback()
            return
        }
        var remainingTime = maxWaitTimeMillis
        do {
            delay(80L)
            remainingTime -= 80L
        } while (remainingTime > 0L && KeyboardVisibilityEvent.isKeyboardVisible(this))
        callback()
    }

    fun runAfterKeyboardHidden(maxWaitTimeMillis: Long, executeBlock: () -> Unit) {
        // Handler() binds to the calling thread's looper, so the caller needs one.
        val handler = Handler()
        val hadOpenKeyboard = hideSoftKeyboard()
        if (!hadOpenKeyboard) {
            // Without a focused view, the block is posted and runs only if the manager reports its
            // session ready; otherwise it is dropped.
            handler.post {
                if (tlManager?.getSessionReady() == true) {
                    executeBlock()
                }
            }
        } else {
            // After 100 ms, a GlobalScope coroutine waits for the keyboard. The block then runs on
            // a Dispatchers.Default thread, and the session-ready check is not made.
            handler.postDelayed({
                GlobalScope.launch {
                    waitOnKeyboardHide(maxWaitTimeMillis) { executeBlock() }
                }
            }, 100)
        }
    }

    fun initViewPager() {
        if (!viewPagerInitialized) {
            viewPagerInitialized = true
            // Swiping is turned off, so only code moves pages. Keeping one page on each side
            // loaded lets smooth moves show the neighbouring page.
            viewPager.setPageTransformer(MBMarginPageTransformer(15))
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 1
            onPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // State 0 is SCROLL_STATE_IDLE. Once the pager settles,
                    // ViewPagerScrollIdleAction is posted to the main thread through the manager.
                    if (state == 0) {
                        this@TLActivity.tlManager?.postOnMainThread(ViewPagerScrollIdleAction(this@TLActivity))
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewPagerPositionChanged(position)
                }
            }
            viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
            // A new adapter is created each time, because teardownComponents resets the guard.
            viewPager.adapter = createViewPagerAdapter()
            viewPager.currentItem = 0
        }
    }

    open fun afterPageChanged() {
        // A current index inside the page list is re-applied without animation, which trims the
        // pages left over from a smooth scroll back. An index past the end only calls the position
        // hook.
        if (viewPager.currentItem < pages.getSize()) {
            moveToPosition(viewPager.currentItem, false)
        } else {
            viewPagerPositionChanged(viewPager.currentItem)
        }
        if (willFullscreenModeChangeWith(topFragment)) {
            leaveFullScreen()
        }
    }

    fun requestStoragePermission(executeBlock: (() -> Unit)? = null) {
        // The check covers camera and both storage permissions. The block is stored under
        // StorageRequestCode only when given, so a null block just asks for the permissions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            executeBlock?.invoke()
        } else {
            executeBlock?.let {
                permissionExecuteMap += Pair(StorageRequestCode, it)
            }
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), StorageRequestCode)
        }
    }

    fun requestCameraPermission(executeBlock: (() -> Unit)? = null) {
        // Same pattern as requestStoragePermission, but the camera permission is requested too and
        // the block is stored under CameraRequestCode.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            executeBlock?.invoke()
        } else {
            executeBlock?.let {
                permissionExecuteMap += Pair(CameraRequestCode, it)
            }
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), CameraRequestCode)
        }
    }

    fun refreshPagePosition() {
        // Runs only when the current page is past the first. Moving one page back and forth
        // without animation re-seats the current page, with refreshPositionActive raised
        // meanwhile.
        if (viewPager != null && pages.getSize() > 0 && viewPager.currentItem > 0) {
            runOnUiThread {
                val currentPos = viewPager.currentItem
                refreshPositionActive = true
                viewPager.setCurrentItem(currentPos - 1, false)
                viewPager.setCurrentItem(currentPos, false)
                refreshPositionActive = false
            }
        }
    }

    fun requiresPageSync() {
        // Page sync reuses reload: a cold boot and a replace visit of the last page.
        reload()
    }

    open fun onNavigationPress() {
        // Sends a TitlePress event with an empty map; subclasses can handle the tap themselves.
        tlManager?.sendEvent(RNTLEvent.TitlePress, hashMapOf())
    }

    open fun onLocaleChanged(locale: Locale) {
        // The locale manager switches to the new language tag, and a top fragment that is a
        // MsgBridgeDelegate is told about the change.
        localeManager.setLanguage(locale.toLanguageTag())
        (topFragment as? TLManager.MsgBridgeDelegate)
            ?.localeChanged(locale)
    }

    fun requestProgressView() {
        // Each request must be matched by releaseProgressView or ended by clearProgressView;
        // touches stay blocked until then.
        progressRequestCount += 1
        loadingProgressBar.isVisible = true
    }

    fun releaseProgressView() {
        // The count cannot go below zero. Example: two requests and one release leave 1, so the
        // bar stays visible.
        progressRequestCount = max(progressRequestCount - 1, 0)
        if (progressRequestCount == 0) {
            loadingProgressBar.isVisible = false
        }
    }

    fun clearProgressView() {
        // Setting the count to 0 and then releasing keeps it at 0 and hides the bar.
        progressRequestCount = 0
        releaseProgressView()
    }

    companion object {
        private const val TAG = "TlActivity"
        /**
         * These codes serve both as keys in permissionExecuteMap and as the request codes sent
         * with the permission requests.
         */
        const val CameraRequestCode = 4001
        const val StorageRequestCode = 4002
    }
}
