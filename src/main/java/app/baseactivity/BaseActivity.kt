/*
 * Serves as the common base for the app's activities, combining a counted progress indicator,
 * popup action dialogs, a file chooser for Rentenix web content, and request-code keyed callbacks
 * for permissions and activity results. Callers store a callback in one of the maps before
 * launching a request. The matching Android callback (onActivityResult, onRequestPermissionsResult
 * or dispatchQueuedActivityResult) then removes it and runs it once. The file chooser path keeps
 * the RentenixChromeClient so that a denied permission can cancel it. Registered
 * ActivityResultListeners are notified on every activity result, and subclasses supply the content
 * view, snackbar root and navigator view model.
 */
package app.baseactivity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.rentenix.ActivityResultListener
import co.quarira.rentenix.ResultListenerRegistry
import co.quarira.rentenix.RentenixChromeClient
import co.quarira.rentenix.RentenixHost
import co.quarira.rentenix.RentenixSession
import app.analytics.AmplitudeLogger
import app.basevm.BaseViewModel
import app.config.LocaleHelper
import app.ui.base.BaseFragment
import app.ui2.PermissionManager
import app.ui2.PermissionResultEmitter
import app.util.extension.isKeyboardVisible
import app.util.extension.toIntOrNullSafe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import dialogs.showMessageDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class BaseActivity : InjectableActivity(), ResultListenerRegistry, RentenixHost {

    lateinit var permissionManager: PermissionManager

    abstract fun setSnackBarRootView(view: View?)

    /**
     * Counts outstanding progress requests, so requestProgressView and releaseProgressView must be
     * paired; the indicator stays visible while the count is above zero.
     */
    var progressCount: Int = INITIAL_PROGRESS
    var rentenixCallback: RentenixChromeClient? = null
    val rentenixManager: RentenixManager
        get() = baseActivityViewModel.rentenixManager

    val rentenixSession: RentenixSession
        get() = rentenixManager.rentenixSession

    abstract fun getContentView(): View?

    fun releaseProgressView() {
        // Decrements first, then clamps at zero, so an unmatched release cannot drive the count
        // negative: from 1 it becomes 0 and hides the indicator, and from 0 it stays 0.
        progressCount = maxOf(--progressCount, INITIAL_PROGRESS)
        lifecycleScope.launch {
            // Visibility is derived from the count rather than toggled, so repeated requests and
            // releases settle to the right state.
            progressVisible.value = progressCount != INITIAL_PROGRESS
        }
    }

    fun requestProgressView() {
        // Two overlapping loads raise the count to 2, and the indicator hides only after both have
        // released.
        progressCount++
        lifecycleScope.launch {
            progressVisible.value = progressCount > INITIAL_PROGRESS
        }
    }

    fun showPopupActions(actions: Array<Any?>, onItemSelected: (Int) -> Unit) {
        try {
            if (supportFragmentManager.findFragmentByTag("popupActions") == null) {
                val dialogTitle = getString(R.string.actions)
                // Each action is expected to be a HashMap with title, icon and idx keys; anything
                // else becomes an item with an empty title and icon and a source of -1.
                val items = actions.map { action ->
                    val map = action as? HashMap<*, *> ?: HashMap<Any?, Any?>()
                    DialogItemEntity(
                        map["title"] as? String ?: "",
                        iconString = map["icon"] as? String ?: "",
                        source = map["idx"]?.toString()?.toIntOrNullSafe() ?: -1
                    )
                }
                val dialog = BottomListDialog<Int>()
                dialog.title = dialogTitle
                dialog.closeOnSelect = true
                dialog.isLoading.value = false
                dialog.onEmojiSelected = NoopStringCallback
                dialog.items = items
                dialog.selectedItem = null
                dialog.onItemSelected = onItemSelected
                dialog.show(supportFragmentManager, "actions")
            }
        } catch (e: IllegalStateException) {
            // Showing a dialog after the state is saved throws IllegalStateException, which is
            // recorded to Crashlytics instead of crashing the activity.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Acts as a gate for onShowFileChooser: while false, chooser requests are declined, and
     * opening the chooser sets it back to false.
     */
    var fileChooserAvailable = false
    lateinit var actionDialogStyle: CoroutineDispatcher
    lateinit var analyticTrackingManager: AmplitudeLogger

    // Polls every 80 ms until the keyboard is hidden or the timeout runs out, then runs the action
    suspend fun awaitViewVisible(timeout: Long, action: () -> Unit) {
        var attemptElapsed = 0L
        // A null content view counts as the keyboard being hidden, so the action runs at once.
        // With a timeout of 200 the loop waits 80, 160 and 240 ms, stops after the third delay,
        // and runs the action whether or not the keyboard has closed.
        while (getContentView()?.isKeyboardVisible() == true) {
            delay(timeMillis = 80)
            attemptElapsed += 80
            if (attemptElapsed >= timeout) {
                break
            }
        }
        action.invoke()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the one LocaleHelper.attachLocale returns before any
        // resources are read, so later getString calls go through it.
        super.attachBaseContext(LocaleHelper.attachLocale(base))
    }

    // Pending callbacks keyed by request code
    var permissionCallbacks: Map<Int, () -> Unit> = emptyMap()
    /**
     * The maps are immutable and replaced on each change, so adding a callback under a code that
     * already has one replaces the earlier callback, which then never runs.
     */
    var activityResultCallbacks: Map<Int, (result: Int, Intent?) -> Unit> =
        emptyMap()
    var startActivityCallbacks: Map<Int, (result: Int, Intent?) -> Unit> =
        emptyMap()
    /**
     * Listeners are never cleared here, so every registered listener hears every later activity
     * result.
     */
    val rentenixListeners = mutableListOf<ActivityResultListener>()

    open fun onFileChooserOpen(caller: String, enabled: Boolean){}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored activity sets AppTheme directly, while a fresh start installs the splash
        // screen. Both happen before super.onCreate, because the splash screen must be installed
        // before that call.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme)
        } else {
            installSplashScreen()
        }

        // These collectors start once the lifecycle reaches CREATED and are cancelled with
        // lifecycleScope when the activity is destroyed.
        lifecycleScope.launchWhenCreated { collectBaseViewModelMessages() }
        lifecycleScope.launchWhenCreated { collectConfigurationChanges() }

        super.onCreate(savedInstanceState)
        // Phones are locked to portrait until Rentenix is ready; tablets keep free rotation.
        if (!baseActivityViewModel.deviceManager.isTablet() && !baseActivityViewModel.isRentenixReady) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a picker or camera activity.
        baseActivityViewModel.deleteRentenixData()
    }

    override fun onShowFileChooser(
        jsCallback: RentenixChromeClient?,
        allowedTypes: String?,
        captureEnabled: Boolean
    ): Boolean {
        // Returning false tells the web client that no chooser was shown. A second request while
        // the dialog is pending is refused because the flag is cleared below.
        if (!fileChooserAvailable || jsCallback == null) {
            return false
        }
        fileChooserAvailable = false
        rentenixCallback = jsCallback

        // The idx values 0 to 4 become each dialog item's source.
        val availableOptions = listOf(
            hashMapOf(
                "idx" to 0,
                "title" to getString(R.string.custom_select_file_browse_files),
                "icon" to "ic_select_browse"
            ),
            hashMapOf(
                "idx" to 1,
                "title" to getString(R.string.custom_select_file_select_photo),
                "icon" to "ic_select_photo"
            ),
            hashMapOf(
                "idx" to 2,
                "title" to getString(R.string.custom_select_file_take_photo),
                "icon" to "ic_select_camera"
            ),
            hashMapOf(
                "idx" to 3,
                "title" to getString(R.string.custom_select_file_record_video),
                "icon" to "ic_select_video"
            ),
            hashMapOf(
                "idx" to 4,
                "title" to getString(R.string.custom_select_file_scan_coursework),
                "icon" to "ic_scan_coursework"
            )
        )

        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        // totalMem is in bytes, so dividing by 1024 gives KiB, and the bound of 3*1024*1024 KiB is
        // 3 GiB. A device with 2 GiB of RAM counts as low memory, while one with 4 GiB does not.
        val isLowMemory = memoryInfo.totalMem / 1024 < 3 * 1024 * 1024


        val runtime: Runtime = Runtime.getRuntime()
        // These Runtime values are all in bytes, and free heap is the max heap minus what is in
        // use. With a 256 MiB max and 100 MiB used, 156 MiB remains, which is below the 200 MiB
        // bound, so hasNotEnoughValidMemory is true.
        val usedMemInMB = (runtime.totalMemory() - runtime.freeMemory())
        val maxHeapSizeInMB = runtime.maxMemory()
        val availableHeapSizeInMB = (maxHeapSizeInMB - usedMemInMB)
        val hasNotEnoughValidMemory = availableHeapSizeInMB < 200*1024*1024
        // The analytics event is logged only on low-RAM devices and records whether the heap was
        // also short.
        if(isLowMemory) {
            val bundle = bundleOf("improved" to hasNotEnoughValidMemory)

            analyticTrackingManager.logFirebaseEvent(
                bundle,
                "low_memory_case_improvement"
            )
        }



        // The handler receives the heap flag, this activity, the allowed types, the capture
        // setting and the web callback.
        val clickHandler = MenuItemClickHandler(
            hasNotEnoughValidMemory,
            this,
            allowedTypes,
            captureEnabled,
            jsCallback
        )
        val dialogTitle = getString(R.string.actions)
        val items = availableOptions.map { option ->
            DialogItemEntity(
                option["title"] as? String ?: "",
                iconString = option["icon"] as? String ?: "",
                source = option["idx"] as? Int ?: 0
            )
        }
        val dialog = BottomListDialog<Int>()
        dialog.title = dialogTitle
        dialog.closeOnSelect = true
        dialog.isLoading.value = false
        dialog.onEmojiSelected = NoopStringCallback
        dialog.items = items
        dialog.selectedItem = null
        dialog.onItemSelected = clickHandler
        dialog.show(supportFragmentManager, "actions")

        return true
    }

    override fun registerListener(listener: ActivityResultListener) {
        rentenixListeners += listener
    }

    fun startActivityWithCallback(intent: Intent, callback: (result: Int, Intent?) -> Unit) {
        // Always uses request code 20002, so only one such launch can be pending at a time; a
        // second call replaces the first callback.
        activityResultCallbacks = activityResultCallbacks + (20002 to callback)
        startActivityForResult(intent, 20002)
    }

    fun requestStoragePermissions(callback: (() -> Unit)?) {
        // On Android 10 and later hasPermissions skips both storage permissions, so only CAMERA
        // decides whether a request is made there.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (hasPermissions(permissions)) {
            callback?.invoke()
        } else {
            // With a null callback nothing is registered, so a denial produces neither a message
            // dialog nor a cancel.
            callback?.let {
                permissionCallbacks = permissionCallbacks + (4001 to it)
            }
            ActivityCompat.requestPermissions(this, permissions, 4001)
        }
    }

    fun startActivityWithResult(intent: Intent, callback: (result: Int, Intent?) -> Unit) {
        // startActivity returns no result, so the stored entry runs only when
        // dispatchQueuedActivityResult is called with code 199.
        startActivityCallbacks = startActivityCallbacks + (199 to callback)
        startActivity(intent)
    }

    // Result
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        rentenixListeners.forEach {
            // Request 1001 delivers the result to every listener; any other result cancels them.
            if (requestCode == 1001) {
                it.onResult(resultCode, data)
            } else {
                it.onCancelled()
            }
        }

        // The callback is removed before it runs, so it fires at most once, even if it starts
        // another request.
        activityResultCallbacks.get(requestCode)?.also {
            activityResultCallbacks = activityResultCallbacks - requestCode
            it(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun dispatchQueuedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        startActivityCallbacks.get(requestCode)?.also {
            startActivityCallbacks = startActivityCallbacks - requestCode
            it(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Every permission result is emitted to PermissionManager, whatever the request code.
        permissionManager.scope.launch {
            PermissionResultEmitter(permissionManager, arrayOf(*permissions)).emit()
        }

        permissionCallbacks.get(requestCode)?.also { callback ->
            permissionCallbacks = permissionCallbacks - requestCode
            // The grant state is re-read with hasPermissions instead of grantResults, so on
            // Android 10 and later a denied storage permission does not count as a failure.
            if (hasPermissions(permissions)) {
                callback()
            } else {
                // On denial, any stored web file chooser callback is cancelled and the user is
                // told to grant the permissions.
                rentenixCallback?.cancel()
                showMessageDialog(
                    title = null,
                    message = getString(R.string.grant_permissions),
                    okButton = getString(R.string.ok),
                    onOk = null
                )
            }
        }
    }

    abstract fun createNavigator(): BaseViewModel?

    fun requestPermissionsWithCallback(permissions: Array<String>, callback: () -> Unit) {
        if (hasPermissions(permissions)) {
            callback()
        } else {
            permissionCallbacks = permissionCallbacks + (20001 to callback)
            requestPermissions(permissions, 20001)
        }
    }

    fun findCurrentNavFragment(): BaseFragment? {
        // The last fragment in the nav host's child manager is taken as the current screen. This
        // is null when there is no nav host or when that fragment is not a BaseFragment.
        return getNavHostChildFragmentManager()?.fragments?.lastOrNull() as? BaseFragment
    }

    fun getNavHostChildFragmentManager(): FragmentManager? {
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
    }

    @JvmName("allPermissionsGranted")
    private fun Array<out String>.hasPermissions(): Boolean {
        val permissionsToCheck = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            toList()
        } else {
            filterNot { permission ->
                permission == Manifest.permission.READ_EXTERNAL_STORAGE ||
                        permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        // An empty list falls through to true, so an empty array, or one holding only storage
        // permissions on Android 10 and later, counts as granted.
        if (permissionsToCheck.isNotEmpty()) {
            for (permission in permissionsToCheck) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun hasPermissions(permissions: Array<out String>): Boolean {
        return permissions.hasPermissions()
    }

    fun hideKeyboard(): Boolean {
        // Returns false without hiding anything when no view has focus.
        val view = currentFocus
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
            return true
        }
        return false
    }

    companion object MainThread {
        const val INITIAL_PROGRESS = 0

        fun runOnMainThread(runnable: Runnable) {
            // Runs the runnable inline when already on the main thread and otherwise posts it to
            // the main looper.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                Handler(Looper.getMainLooper()).post(runnable)
            } else {
                runnable.run()
            }
        }
        fun postToMainThread(action: () -> Unit) {
            // Always posts, even from the main thread, so the action runs after the current
            // message finishes.
            Handler(Looper.getMainLooper()).post(action)
        }
    }
    val baseActivityViewModel : BaseActivityViewModel by viewModels()
    val baseViewModel: BaseViewModel?
        get() = createNavigator()
    /**
     * Written only by requestProgressView and releaseProgressView.
     */
    val progressVisible = MutableStateFlow(false)
    var snackBarAnchorView: View? = null
}
