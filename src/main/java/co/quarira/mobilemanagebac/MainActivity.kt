/*
 * Hosts the signed-in app shell: a bottom navigation bar over a navigation host, a web session for
 * app pages, and the handling of links, notifications and sign-out. onCreate sends a signed-out
 * user through relaunchWithMessage and skips start-up. Otherwise handleAppStart may ask for the
 * notification permission once, and initMainView then wires the bar, the insets, the snackbar
 * anchor and the startup URL. The view model's flows are collected only while the activity is at
 * least started, and each value is handed to a small observer helper built with this activity.
 * navController, bottomNavigationView and snackBarRootView stay null until initMainView has run.
 */
package co.quarira.mobilemanagebac

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import auth.GoogleSignInManager
import co.quarira.mobilemanagebac.login.data.MicrosoftSignInManager
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingActivity
import co.quarira.mobilemanagebac.rentenix.domain.visitStartupURL
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.data.ExecuteVisitCallback
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider
import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import app.rentenix.ui.SidebarEventMapper
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.binding.BottomNavBinding
import chat.roster.support.TotalCountChanged
import dialogs.showConfirmDialog
import app.util.extension.getFileName
import extensions.getImageUrl
import app.util.extension.launchAndCollect
import app.injection.InjectableActivity
import java.lang.ref.WeakReference
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.account2.AccountKeyFormatter
import app.base.UiEvent
import app.injection.AccountResultObserver
import app.injection.InboxBadgeObserver
import app.injection.InboxTitleUpdater
import app.injection.MainActivityEventsObserver
import app.ui.compose.UsagePermissionsDialog
import app.galrinix.GalriNixUtils
import app.injection.MenuItemVisibilityObserver
import app.injection.NavViewVisibilityObserver
import app.injection.PamojaGuidanceObserver
import app.injection.SignOutCallback
import app.injection.TimeZoneToggleListener
import app.injection.clearPamojaGuide
import co.quarira.mobilemanagebac.account.data.AccountEntity
import co.quarira.mobilemanagebac.account.data.PamojaSchoolGuidanceEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import secure.prefs.SecurePrefs
import session.SessionHelper
import timber.log.Timber
import app.ui2.ResourceHelper
import app.ui2.ShapeDrawables.createLetterAvatar
import app.basevm.BaseViewModel

class MainActivity : InjectableActivity() {

    @Inject
    lateinit var mbSharedPreferences: SecurePrefs

    @Inject
    lateinit var sessionHelper: SessionHelper

    @Inject
    lateinit var microsoftSignInManager: MicrosoftSignInManager

    @Inject
    lateinit var googleSignInManager: GoogleSignInManager

    @Inject
    lateinit var onBoardingManager: AccountKeyFormatter

    @Inject
    lateinit var resourceManager: ResourceHelper

    /**
     * Set to true when initMainView opens the INTENT_KEY_URL extra, and set back to false 5000 ms
     * later by a posted handler.
     */
    private var openedFromUrl = false

    /**
     * Assigned in onCreate before handleAppStart can reach initMainView, which reads it, so no
     * earlier code may touch it.
     */
    lateinit var binding: BottomNavBinding

    /**
     * Scoped to this activity through viewModels(), so the same instance survives a configuration
     * change while the activity itself is rebuilt.
     */
    val viewModel: MainActivityViewModel by viewModels()

    /**
     * Built anew by onResume each time its conditions hold, and dismissed by onStop if it is still
     * showing.
     */
    private var timeZoneDialog: AlertDialog? = null

    /**
     * Null until initMainView finishes wiring the navigation host, so callers must allow for null.
     */
    @SuppressLint("StaticFieldLeak")
    var navController: NavController? = null

    /**
     * Looked up in initMainView; before that, the safe calls in hideUnavailableMenuItems and
     * setAccountIcon do nothing.
     */
    var bottomNavigationView: BottomNavigationView? = null

    private var snackBarRootView: View? = null

    /**
     * Returns null until initMainView stores binding.root through setSnackBarRootView.
     */
    override fun getContentView() = snackBarRootView

    override fun setSnackBarRootView(view: View?) {
        snackBarRootView = view
    }

    /**
     * Launched by relaunchWithMessage to open the login screen. On RESULT_OK the stack is rebuilt
     * with a fresh Home: it first pops back to Home and keeps it, then pops Home itself, then
     * navigates to a new Home. Any other result code leaves the screen untouched.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

            if (activityResult.resultCode == RESULT_OK) {
                val nav = findNavController(R.id.nav_host_fragment)

                if (nav.currentDestination?.id != R.id.HomeFragment) {
                    nav.popBackStack(R.id.HomeFragment, false)
                }

                // Removes the Home left on top by the pop above, so the navigate below creates a
                // new Home instead of stacking a second one.
                nav.popBackStack()

                nav.navigate(R.id.HomeFragment, null, null)

                // Passes false, so the share-session refresh that runs only at app start is
                // skipped after a login.
                initMainView(false)
            }
        }

    /**
     * Records the answer and marks the question as asked. handleAppStart's check is then false, so
     * the call below goes on to initMainView and does not ask again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            val prefsHolder = viewModel.sharedPreferencesHolder
            val granted = it ?: (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            prefsHolder.mbSharedPreferences.putBoolean("KEY_PERMISSION_NOTIFICATIONS", granted)
            prefsHolder.mbSharedPreferences.putBoolean("KEY_PERMISSION_NOTIFICATIONS_ASKED", true)

            handleAppStart()
        }

    /**
     * Signs the user out and passes caller and the flag to SignOutCallback. With
     * forceLogoutRedirection true the user must first confirm in a logout or cancel dialog. With
     * false an analytics event is logged and sign-out starts at once. onStart uses the false path
     * when the web session fails verification.
     */
    override fun onFileChooserOpen(
        caller: String,
        forceLogoutRedirection: Boolean
    ) {

        // A false answer from the dialog, meaning cancel, does nothing.
        val callback: (Boolean) -> Unit = { confirmed ->
            if (confirmed) SignOutCallback(this, forceLogoutRedirection, caller)(true)
        }

        if (forceLogoutRedirection) {
            showConfirmDialog(
                this,
                null,
                getString(R.string.auth_session_logout),
                getString(R.string.logout),
                getString(R.string.cancel),
                callback
            )
        } else {
            // Example: a call with false logs the event signOut with the parameter "Forced by app"
            // = "false".
            createFirebaseBundle(
                "signOut", "Forced by app" to forceLogoutRedirection.toString()
            )

            callback(true)
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS only when the user is logged in, the question was never asked
     * and the permission is not recorded as granted. The granted flag defaults to true below API
     * 33, so older devices never ask. On API 34 at first login the launcher runs, this returns,
     * and initMainView(true) later runs from permissionLauncher's callback.
     */
    fun handleAppStart() {
        viewModel.run {

            if (sharedPreferences.getBoolean("user_logged_in", false) &&
                !sharedPreferencesHolder.mbSharedPreferences.getBoolean("KEY_PERMISSION_NOTIFICATIONS_ASKED", false) &&
                !sharedPreferencesHolder.mbSharedPreferences.getBoolean(
                    "KEY_PERMISSION_NOTIFICATIONS",
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                )
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }

            initMainView(true)
        }
    }


    // Hides search and quick add for restricted users
    fun hideUnavailableMenuItems() {
        // Items hidden here are never made visible again in this class. Both the destination
        // listener and the end of initMainView call it.
        if (viewModel.rolesManager.isRestricted()) {
            bottomNavigationView?.menu?.findItem(R.id.SearchFragment)?.isVisible = false
            bottomNavigationView?.menu?.findItem(R.id.QuickAddContainerFragment)?.isVisible =
                false
        }
    }


    /**
     * Works in two passes. Without KEY_RECREATE_ACTIVITY it finishes this activity and starts a
     * new MainActivity that carries the flag. That activity's onCreate, still signed out, calls
     * back in, clears the flag and opens LoginActivity on a cleared task. An explicit extraResId
     * wins over the intent's KEY_ERROR_MESSAGE.
     */
    fun relaunchWithMessage(extraResId: Int?) {
        // Bundle.getInt gives 0 when extras exist without the key, so messageId is 0 rather than
        // null in that case.
        val messageId = extraResId ?: intent.extras?.getInt("KEY_ERROR_MESSAGE")

        if (intent.hasExtra("KEY_RECREATE_ACTIVITY")) {
            // Clearing the flag means a later call on this same instance takes the
            // finish-and-restart branch again.
            intent.removeExtra("KEY_RECREATE_ACTIVITY")
            activityLauncher.launch(Intent(this, LoginActivity::class.java).apply {
                messageId?.let { putExtra("KEY_ERROR_MESSAGE", it) }
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        } else {
            finish()

            startActivity(Intent(this, MainActivity::class.java).apply {
                messageId?.let { putExtra("KEY_ERROR_MESSAGE", it) }
                putExtra("KEY_RECREATE_ACTIVITY", true)
            })
        }
    }


    /**
     * Does the one-time setup that needs the layout. It shows onboarding once per account,
     * connects the bottom bar to the navigation host, sets window colours and insets, and passes
     * any URL from the intent to the web session. isAppStart is true only from handleAppStart,
     * which limits the share-session refresh to app start.
     */
    private fun initMainView(isAppStart: Boolean) {
        val onBoarding = viewModel.onBoardingManager
        val onBoardingKey = onBoarding.accountKey("NEED_TO_SHOW_ON_BOARDING")
        val onBoardingPrefs = onBoarding.mbSharedPreferences
        // The account-scoped flag defaults to true and is set to false before OnBoardingActivity
        // starts, so only the first call per account shows it.
        if (onBoardingPrefs.getBoolean(onBoardingKey, true) &&
            onBoardingPrefs.getBoolean("user_logged_in", false)
        ) {
            onBoardingManager.mbSharedPreferences.putBoolean(
                onBoardingManager.accountKey("NEED_TO_SHOW_ON_BOARDING"),
                false
            )
            startActivity(Intent(baseContext, OnBoardingActivity::class.java).apply {
                putExtra("KEY_SHOW_ON_BOARDING", true)
            })
        }

        val nav = findNavController(R.id.nav_host_fragment)

        bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)
        // The tab list may have come while the notification permission was asked; the bar shows it now.
        lifecycleScope.launch { handleItemList(viewModel.itemList.value) }

        bottomNavigationView?.let {
            NavigationUI.setupWithNavController(it, nav)
        }

        // Replaces the listeners that setupWithNavController installed, so a tap on the current
        // tab navigates again rather than being ignored.
        bottomNavigationView?.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, nav)
        }

        bottomNavigationView?.setOnItemReselectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, nav)
        }

        nav.addOnDestinationChangedListener { _, _, _ ->
            hideUnavailableMenuItems()
        }

        navController = nav

        // A long press on the web view then goes to onCreateContextMenu, which offers the image
        // download.
        if (rentenixSession.webView != null) {
            registerForContextMenu(rentenixSession.webView)
        }

        // The progress overlay swallows all touches
        binding.mainProgressBar.setOnTouchListener { _, _ -> true }

        setSnackBarRootView(binding.root)

        // Snackbars shown by the base activity are placed above the bottom bar rather than over
        // it.
        snackBarAnchorView = bottomNavigationView

        hideUnavailableMenuItems()

        window.apply {

            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.blue_600)
        }

        // Pads the bar by the navigation-bar inset so its items sit above the gesture or button
        // bar. The insets are returned unchanged, not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->

            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            bottomNavigationView?.updatePadding(bottom = navHeight)

            insets
        }

        // Missing preference values become empty account and token strings, and the token type
        // falls back to "share_session". The refresh runs in the share manager's own scope, not in
        // this activity's lifecycle.
        if (isAppStart) {
            val shareAccountManager = viewModel.shareAccountManager
            val prefs = shareAccountManager.preferences
            val account = prefs.getString("shareAccount") ?: ""
            val token = prefs.getString("shareToken") ?: ""
            val tokenType = prefs.getString("token_type") ?: "share_session"
            shareAccountManager.scope.launch {
                shareAccountManager.refreshShareSession(account, tokenType, token)
            }
        }

        val url = getUrlFromIntent(intent)
        // Posted to the main looper, so it runs after the current setup returns. A null URL is
        // still stored and replaces any earlier startup URL, but only a real URL marks the view
        // model initialized and shows loading.
        Handler(Looper.getMainLooper()).post {
            with(viewModel) {
                rentenixManager.startupURL = url
                if (url != null) {
                    initialized = true
                    setLoading(true)
                }
            }
        }

        intent?.extras?.let {
            // This URL is opened at once in the current navigation fragment, unlike the startup
            // URL above, which waits for the web session.
            if (it.containsKey("INTENT_KEY_URL")) {
                intent?.extras?.getString("INTENT_KEY_URL")?.let { url ->
                    openedFromUrl = true
                    Log.d("testIntent", "postcreate fragment openUrl url = $url")
                    findCurrentNavFragment()?.openUrl(url)
                    Handler(Looper.getMainLooper()).postDelayed({
                        openedFromUrl = false
                    }, 5000)
                }
            }
        }
        viewModel.handlePamojaGuide()
    }


    /**
     * Loads the user_photo preference as the account tab icon. The request sends the stored share
     * token as a bearer header, crops to a circle and shows a letter avatar built from name while
     * loading. It runs only if binding.root has a view-tree lifecycle owner, and it builds a new
     * ImageLoader on each call.
     */
    @SuppressLint("RestrictedApi")
    fun setAccountIcon(name: String?) {

        binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {

            val userPic = mbSharedPreferences.getString("user_photo")

            val item: MenuItem? = bottomNavigationView?.menu?.findItem(R.id.AccountFragment)

            val imageLoader = ImageLoader.Builder(this@MainActivity).build()

            val placeholder = createLetterAvatar(this@MainActivity, name)

            val jwtToken = viewModel.sharedPreferences.getString("shareToken") ?: ""

            val request = ImageRequest.Builder(this@MainActivity)
                .data(userPic)
                .addHeader("Authorization", "Bearer $jwtToken")
                .allowHardware(false)
                .scale(Scale.FILL)
                .transformations(CircleCropTransformation())
                .placeholder(placeholder)
                .build()

            val result = imageLoader.execute(request)

            // A failed load is only logged. The drawable check below decides the icon whether the
            // load failed or not.
            if (result is ErrorResult) {
                Timber.e(result.throwable)
            }

            val resultDrawable = result.drawable

            Timber.d("resultDrawable: $resultDrawable")

            if (resultDrawable != null) {
                // PorterDuff.Mode.DST keeps the drawable's own pixels, so the bar's tint does not
                // recolour the photo.
                item?.iconTintMode = PorterDuff.Mode.DST
                item?.setIcon(resultDrawable)
            } else {
                // With no drawable at all, the plain vector account icon is shown instead.
                item?.setIcon(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.vector_account,
                        theme
                    )
                )
            }
        }
    }

    /**
     * Tries the sources in a fixed order. First an ACTION_VIEW intent with https data, then a
     * notification_url string extra, then a chat_id extra. Only the first two can yield a URL. For
     * example, an http link or a null, empty or non-string notification_url gives null.
     */
    private fun getUrlFromIntent(intent: Intent): URL? {
        Log.d("RentenixManagerProvider", ">> intent: ${intent.action}")

        val action = intent.action
        val data = intent.data

        return if (action == Intent.ACTION_VIEW && data?.scheme == "https") {
            Timber.d("RentenixManagerProvider", ">> Uri: $data")
            URL(data.toString())
        } else if (intent.extras?.containsKey("notification_url") == true) {
            val url = intent.extras?.get("notification_url") as? String
            Timber.d("RentenixManagerProvider", "Notification >> Uri: $url")
            if (!url.isNullOrEmpty()) URL(url) else null
        } else if (intent.extras?.containsKey("chat_id") == true) {

            // A chat id only posts an unread-count event for that chat; the intent yields no URL
            // and the method returns null.
            val chatId = intent.getIntExtra("chat_id", -1)

            if (chatId != -1) {
                // Post Event from Chat Message ID
                viewModel.sendEvent(TotalCountChanged(chatId))
            }
            null
        } else {
            null
        }
    }


    /**
     * A web screen in full screen handles back by leaving full screen, and the press stops there.
     * Otherwise handleLocalNavBack returning false means the fragment handled back itself. A
     * screen that is not a RentenixFragment falls through to the default back.
     */
    override fun onBackPressed() {
        val currentFragment: RentenixFragment? =
            findCurrentNavFragment() as? RentenixFragment

        if (currentFragment?.fullScreenActive == true) {
            currentFragment.disableFullScreen()
            return
        }

        if (currentFragment?.handleLocalNavBack() ?: true) {
            super.onBackPressed()
        }
    }

    /**
     * Returns the superclass result at once, while the download waits for the storage permission
     * callback. The download starts only for the image entry and only when a file name can be
     * taken from the image URL.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        requestPermissionsWithCallback(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            when (item.itemId) {
                webViewImageMenuItemId -> {
                    val imageUrl = rentenixSession.webView.getImageUrl()
                    val fileName =
                        applicationContext.getFileName(Uri.parse(imageUrl.toString()))
                    if (fileName != null) {
                        lifecycleScope.launch {
                            fileDownloadCoroutine(imageUrl, fileName)
                        }
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * The order matters. A signed-out user is sent away by relaunchWithMessage, but the layout and
     * the flow collectors are still set up, and only handleAppStart is skipped. Each collector
     * uses flowWithLifecycle, so collection stops below STARTED and resumes when the activity
     * starts again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var loginForce = false

        if (!viewModel.sharedPreferences.getBoolean("user_logged_in", false)) {
            relaunchWithMessage(null)
            loginForce = true
        }

        binding = BottomNavBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Set before the collectors start, so observer helpers that go through the resource helper
        // see this activity's resources.
        resourceManager.resources = resources

        viewModel.eventFlow.flowWithLifecycle(lifecycle)
            .launchAndCollect(lifecycleScope) { handleEventsObserver(it) }

        // A usage permissions dialog restored after a rotation or a process restart has lost the
        // answers its event wired, so they are wired again here.
        (supportFragmentManager.findFragmentByTag("UsagePermissionsDialog") as? UsagePermissionsDialog)?.let { dialog ->
            dialog.onAllowCallback = viewModel::onUsagePermissionsAllow
            dialog.onDenyCallback = viewModel::onUsagePermissionsNotAllow
            dialog.onPrivacyPolicyCallback = {
                GalriNixUtils.openUrl(this, viewModel.accountRepository.getPrivacyPolicyUrl(), viewModel.sharedPreferences.getString("shareHost"))
            }
        }

        if (!loginForce) {
            handleAppStart()
        }

        // The extra is removed after one icon refresh, so later reads of this intent in this
        // instance do not repeat it.
        if (intent.hasExtra("DEMO_ROLE_CHANGED") && intent.getBooleanExtra("DEMO_ROLE_CHANGED", false)) {
            setAccountIcon(null)
            intent.removeExtra("DEMO_ROLE_CHANGED")
        }

        // The badge is driven both from here and from unreadCountState below, and both go through
        // the same InboxBadgeObserver update.
        viewModel.unreadCount.flowWithLifecycle(lifecycle)
            .onEach { messageUnreadCount(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            lifecycle.withCreated {}
        }
        lifecycleScope.launch {
            lifecycle.withStarted {}
        }

        // An account result equal to the previous one is dropped, so the observer does not handle
        // the same value twice in a row.
        viewModel.accountResult.flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { handleAccountResult(it) }
            .launchIn(lifecycleScope)

        viewModel.itemList.flowWithLifecycle(lifecycle)
            .onEach { handleItemList(it) }
            .launchIn(lifecycleScope)

        viewModel.pamojaGuide.flowWithLifecycle(lifecycle)
            .onEach { showGuide(it) }
            .launchIn(lifecycleScope)

        viewModel.isLoading.flowWithLifecycle(lifecycle)
            .onEach { handleLoadingState(it) }
            .launchIn(lifecycleScope)

        viewModel.unreadCountState.flowWithLifecycle(lifecycle)
            .launchAndCollect(lifecycleScope) { handleUnreadCount(it) }

        viewModel.titleResState.flowWithLifecycle(lifecycle)
            .launchAndCollect(lifecycleScope) { handleTitleResState(it) }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // The header title is set for any context menu. The download entry is added only for a
        // long press on the web view over something that has an image URL.
        super.onCreateContextMenu(menu, v, menuInfo)
        if (menu != null) {
            menu.setHeaderTitle(getString(R.string.select_option))

            if (v == rentenixSession.webView) {
                val imageUrl = rentenixSession.webView.getImageUrl()
                if (imageUrl != null) {
                    menu.add(
                        Menu.NONE, webViewImageMenuItemId,
                        Menu.NONE, getString(R.string.download_image)
                    )
                }
            }
        }
    }

    /**
     * getIntent is not replaced here, so other methods still read the launch intent. A URL from
     * the new intent is visited right away with loading turned off, unlike the launch path, which
     * leaves loading on. The visit's callback ignores whether the visit was handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setAccountIcon(null)

        intent?.let { nIntent -> getUrlFromIntent(nIntent) }?.let { url ->
            Handler(Looper.getMainLooper()).post {
                with(viewModel) {

                    rentenixManager.startupURL = url
                    // The outer let runs only for a non-null URL, so this branch always runs.
                    if (url != null) {
                        initialized = true
                        setLoading(false)
                    }
                }

                rentenixManager.visitStartupURL { handled -> }
            }
        }

        // A non-zero request code forwards a queued activity result. A missing result extra
        // defaults to 0, which is RESULT_CANCELED.
        if (
            intent?.getIntExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 0) != 0
        ) {

            val requestCode = intent?.getIntExtra("CUSTOM_ACTIVITY_REQUEST_CODE", 0)
            val resultCode = intent?.getIntExtra("CUSTOM_ACTIVITY_REQUEST_RESULT", 0)

            if (requestCode != null && resultCode != null && intent != null) {
                dispatchQueuedActivityResult(requestCode, resultCode, intent)
            }
        }


    }

    /**
     * Warns when the app's configured time zone and the device zone have different UTC offsets at
     * this moment. It compares offsets, not zone ids. For example, UTC+8 against UTC+1 warns, but
     * two zones that share an offset right now do not. The warning needs the dialog preference on,
     * a signed-in user and no notification question still pending.
     */
    override fun onResume() {
        super.onResume()

        val now = LocalDateTime.now()

        val offsetFor =
            viewModel.timeZoneConfigurationManager.getTimeZone().rules.getOffset(now)

        val systemOffsetFor = ZoneId.systemDefault().rules.getOffset(now)

        val showTimeZoneDialog =
            viewModel.sharedPreferences.run { getBoolean("KEY_USER_TIME_ZONE_SHOW_DIALOG", true) }

        val signedIn =
            viewModel.sharedPreferences.run {
                getBoolean("user_logged_in", false)
            }

        val shouldAskNotificationPermission = viewModel.sharedPreferencesHolder.run {
            !mbSharedPreferences.getBoolean(
                "KEY_PERMISSION_NOTIFICATIONS_ASKED", false
            )
                    && !mbSharedPreferences.getBoolean(
                "KEY_PERMISSION_NOTIFICATIONS",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            )
        }

        if (
            offsetFor != systemOffsetFor &&
            showTimeZoneDialog &&
            signedIn &&
            !shouldAskNotificationPermission
        ) {

            val noticeTitle = getString(R.string.warning)
            val noticeMessage = getString(R.string.message_timezone_differnce)
            val update = getString(R.string.update)
            val ignore = getString(R.string.ignore)

            // Update passes false, so TimeZoneToggleListener gets true. Ignore passes true, so it
            // gets false.
            val callback: (Boolean) -> Unit = { ignored ->
                TimeZoneToggleListener(this)(!ignored)
            }

            val alertDialog = AlertDialog.Builder(this)

            alertDialog.run {
                setTitle(noticeTitle)
                setMessage(noticeMessage)
                // The dialog cannot be dismissed by back or an outside tap, so only the two
                // buttons close it.
                setCancelable(false)
                setPositiveButton(update) { _, _ -> callback(false) }
                setNegativeButton(ignore) { _, _ -> callback(true) }
            }

            timeZoneDialog = alertDialog.create()

            timeZoneDialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_white)

            timeZoneDialog?.show()
        }

        viewModel.handlePamojaGuide()
    }

    override fun onStart() {
        super.onStart()
        // Only a verification that reports an invalid session signs out, and it does so without a
        // confirmation dialog.
        if (rentenixManager.shouldVerifySession()) {
            rentenixManager.verifySession { isValid: Boolean? ->
                if (!isValid!!)
                    onFileChooserOpen("onStart", false)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        val model = viewModel
        // The Pamoja guide is cleared on every stop, and onResume asks the view model for it
        // again.
        model.launchSafely {
            clearPamojaGuide(model)
        }
        // A showing dialog is dismissed so it does not stay tied to a stopped activity, and
        // onResume can build a new one.
        if (timeZoneDialog?.isShowing == true) timeZoneDialog?.dismiss()
    }

    /**
     * Each handler below builds a new helper around this activity for each value, so no helper
     * instance is kept between values.
     */
    private fun handleEventsObserver(event: UiEvent) = MainActivityEventsObserver(this).observe(event)

    private fun messageUnreadCount(count: Int) = InboxBadgeObserver(this).update(count)

    private suspend fun handleAccountResult(result: GeneralResult<AccountEntity>) =
        AccountResultObserver(this)(result)

    private suspend fun handleItemList(menuItemIds: List<Int>) = MenuItemVisibilityObserver(this)(menuItemIds)

    private fun showGuide(entity: PamojaSchoolGuidanceEntity?) = PamojaGuidanceObserver(this).observe(entity)

    private suspend fun handleLoadingState(fullscreen: Boolean) = NavViewVisibilityObserver(this)(fullscreen)

    private fun handleUnreadCount(count: Int) = InboxBadgeObserver(this).update(count)

    private fun handleTitleResState(titleRes: Int) = InboxTitleUpdater(this).update(titleRes)

    private suspend fun fileDownloadCoroutine(imageUrl: String?, fileName: String) {
        // A null image URL skips the download.
        if (imageUrl != null) downloadFileAndOpen(this, URL(imageUrl), fileName)
    }

    companion object {
        /**
         * The same id is used to add the download entry in onCreateContextMenu and to recognise it
         * in onContextItemSelected.
         */
        private const val webViewImageMenuItemId = 10001
    }

    /**
     * Logs an analytics event with the given key/value pairs as its parameters.
     */
    private fun createFirebaseBundle(event: String, vararg prefix: Pair<String, String>) {
        // Each pair's first value becomes a bundle key and its second that key's string value.
        val bundle = bundleOf(*prefix)
        analyticTrackingManager.logFirebaseEvent(bundle, event)
    }

    /** Opens [url] as [route] in the current screen, as a confirmed visit of the web session. */
    fun navigateTo(route: RentenixRoute, url: URL) {
        (rentenixManager as? RentenixManagerProvider)?.let { ExecuteVisitCallback(route, it, url)(true) }
    }

    /** Drops the web session's state and its web view, so the next visit starts afresh. */
    fun reset() = rentenixManager.reset()

    /** Opens the auxiliary drawer of the current web screen. */
    fun openNavigation() {
        (findCurrentNavFragment() as? RentenixFragment)?.openAuxiliaryPanel(null)
    }

    /** Shows the web page's tab menu as popup actions; a chosen entry opens its URL. */
    fun toggleMenu() {
        val fragment = findCurrentNavFragment() as? RentenixFragment ?: return
        // Returns early when the current screen is not a web screen or its page has no tab menu.
        val menu = fragment.viewModel.pageMetaData?.navTabMenu ?: return
        // Each entry is copied into a map of title, icon and its index. A three-entry menu gives
        // maps with idx 0, 1 and 2.
        val items = Array<Any?>(menu.size) { i -> hashMapOf("title" to menu[i]["title"], "icon" to menu[i]["icon"], "idx" to i) }
        // getOrNull makes an index outside the menu, or an entry without a url, open nothing.
        showPopupActions(items) { idx -> menu.getOrNull(idx)?.get("url")?.let { fragment.openUrl(it) } }
    }

    /** Shows the web page's action buttons; a chosen one runs in the page's sidebar. */
    fun openActions(fragment: RentenixFragment) {
        val actionButtons = fragment.viewModel.pageMetaData?.actionButtons
        // A null or empty list shows nothing. The spread copies the buttons into a new array of
        // Any?.
        if (!actionButtons.isNullOrEmpty()) showPopupActions(arrayOf<Any?>(*actionButtons), SidebarEventMapper(fragment))
    }

    /**
     * The activity's view model also serves as its navigator.
     */
    override fun createNavigator(): BaseViewModel = viewModel

}
