/*
 * Runs a full-screen camera screen that captures a document page, either from the capture button
 * or automatically when real-time border detection reports a trigger. The captured page is then
 * rotated off the main thread and handed to BorderActivity. onCreate must create
 * DocumentScannerViewModel before reading its documentScanner component, which builds the factory
 * the lazily created FlashPreferences model needs. That model's preferences hold the detection
 * mode and flash mode: the toolbar menu writes them, and onResume reads them back into the menu
 * and the scan fragment. The camera is started only in onResume, and only once camera permission
 * is known to be granted.
 */
package co.quarira.mobilemanagebac.external.activities.scan

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import co.quarira.mobilemanagebac.R
import activities.HiltScanningActivity
import app.analytics.AmplitudeLogger
import app.ui2.GeniusScanSdkManager
import com.thegrizzlylabs.geniusscan.sdk.camera.CameraManager
import com.thegrizzlylabs.geniusscan.sdk.camera.DefaultFocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.FocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.ScanFragment
import com.thegrizzlylabs.geniusscan.sdk.camera.realtime.BorderDetector
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionResult
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionStatus
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.LicenseException
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import co.quarira.mobilemanagebac.databinding.ActivityScanningBinding
import classfiles.AudioTrackState
import scan.FlashPreferences
import scan.DocumentScannerViewModel
import scan.model.ScanPage
import localization.StringProvider
import scan.processing.RotatePageCoroutine
import timber.log.Timber

/**
 * Implements CameraCallbackProvider so the scan fragment gets its camera callbacks from
 * getCameraManagerCallback.
 */
class ScanningActivity : HiltScanningActivity(), ScanFragment.CameraCallbackProvider {
    /**
     * Bound to the main thread, so dialogs and startActivity in launched blocks run on the UI
     * thread. The scope is cancelled when the activity is destroyed.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Assigned in onCreate from the scanner component before super.onCreate. scanViewModel must
     * not be read before that, or the lateinit access throws.
     */
    lateinit var viewModelFactory : AudioTrackState

    lateinit var geniusScanSdkManager: GeniusScanSdkManager

    lateinit var analyticTrackingManager: AmplitudeLogger

    /**
     * Assigned in onCreate after super.onCreate. The toolbar and capture-button listeners are
     * attached through it.
     */
    lateinit var binding: ActivityScanningBinding
    /**
     * Built on first access with viewModelFactory, so it is only usable after onCreate has set
     * that factory.
     */
    @get:JvmName("scanViewModelLazy")
    private val scanViewModel : FlashPreferences by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[FlashPreferences::class.java]
    }

    /**
     * Lazy holder. Reading value in onCreate is what creates the DocumentScannerViewModel in this
     * activity's store.
     */
    private val viewModelHolder = ViewModelLazy(DocumentScannerViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Set from a permission check in onCreate and updated in onRequestPermissionsResult. onResume
     * starts the camera only while it is true.
     */
    private var cameraPermissionGranted = false
    /**
     * Looked up from the layout in onCreate. When it is null, capture, flash changes and camera
     * start are all skipped.
     */
    var scanFragment: ScanFragment? = null
    private var userGuidance: TextView? = null
    /**
     * True means a TRIGGER detection result captures automatically. Toggled from the menu,
     * persisted under detectionMode, and reloaded in onResume with true as the default.
     */
    private var detectionMode = true
    /**
     * Passed to each takePicture call, from both the capture button and the border detector.
     */
    private var currentPage: ScanPage? = null
    private var closeOnBackNavigation: Boolean = true

    fun getScanViewModel(): FlashPreferences = scanViewModel

    /** [ScanFragment.CameraCallbackProvider] overridden functions */
    override fun getCameraManagerCallback(): CameraManager.Callback {
        // Only onPictureTaken does work; the ready, shutter and failure callbacks are left empty.
        return object : CameraManager.Callback {
            override fun onCameraReady(manager: CameraManager, camera: Camera) {}

            override fun onPictureTaken(
                cameraManager: CameraManager,
                cameraOrientation: Int,
                scanPageFromCamera: ScanContainer
            ) {
                // The dialog and navigation run on the main thread, while the rotation alone moves
                // to Dispatchers.Default. If the scope is cancelled at destroy, the remaining
                // steps do not run.
                coroutineScope.launch {
                    // The non-cancelable dialog blocks the screen until the page has been
                    // processed.
                    val progress = ProgressDialog(this@ScanningActivity).apply {
                        setCancelable(false)
                        setMessage(StringProvider.get(this@ScanningActivity).getString(R.string.processing))
                        show()
                    }
                    // The camera orientation in degrees, for example 90, becomes the matching
                    // RotationAngle applied to the captured container.
                    val rotationAngle: RotationAngle = RotationAngle.fromDegrees(cameraOrientation)
                    withContext(Dispatchers.Default) {
                        RotatePageCoroutine(
                            this@ScanningActivity,
                            rotationAngle,  // Use the calculated rotation angle
                            scanPageFromCamera
                        )
                    }

                    // Dismissal and navigation are skipped when the activity is already finishing.
                    if (!isFinishing) {
                        progress.dismiss()

                        // The key this activity was launched with is passed on unchanged, so
                        // BorderActivity receives the same value.
                        val genius_api_key: String = intent.extras?.getString("KEY_GENIUS_API_KEY") ?: ""
                        // The cast throws ClassCastException if the container is not a ScanPage.
                        // takePicture is given currentPage, which is a ScanPage.
                        val pickedPage: ScanPage = scanPageFromCamera as ScanPage

                        val intent = Intent(this@ScanningActivity, BorderActivity::class.java).apply {
                            // With CLEAR_TOP, if a BorderActivity already exists in the task, the
                            // activities above it are closed instead of another one being stacked.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("page", pickedPage)
                            putExtra("KEY_GENIUS_API_KEY", genius_api_key)
                        }
                        startActivity(intent)
                    }

                }
            }

            override fun onShutterTriggered(manager: CameraManager) {}

            override fun onCameraFailure(manager: CameraManager) {}
        }
    }


    /**
     * Order matters here. The scanner factory is built and the theme or splash screen is applied
     * before super.onCreate. GeniusScanLibrary is initialised before the layout holding the scan
     * fragment is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading value creates DocumentScannerViewModel up front, before documentScanner is read on the
        // next line.
        viewModelHolder.value
        // Throws here if the view model did not provide the shared component, so the failure
        // happens at start rather than at the first scanViewModel access.
        val scannerComponent = DocumentScannerViewModel.documentScanner
            ?: throw IllegalStateException("ScannerComponent is not initialized")
        viewModelFactory = scannerComponent.create()

        // A restored instance gets the app theme directly. A fresh launch installs the splash
        // screen, which has to happen before super.onCreate.
        if (savedInstanceState != null) {
            setTheme(R.style.AppTheme)
        } else {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)

        closeOnBackNavigation = intent.getBooleanExtra("close_on_backnavigation", true)

        // A LicenseException is only logged, so the screen still opens.
        try {
            var genius_api_key: String? = intent.extras?.getString("KEY_GENIUS_API_KEY")
            GeniusScanLibrary.init(this, genius_api_key)
        } catch (error: LicenseException) {
            Timber.d( "GeniusScanLibrary Init fail: $error")
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val inflater: LayoutInflater = this.layoutInflater
        binding = (ActivityScanningBinding.inflate(inflater, null, false))

        setContentView(binding.getRoot())
        binding.scanningToolbar.setNavigationOnClickListener { finish() }
        // Every branch returns false, so the click is reported as not consumed even after it has
        // been handled.
        binding.scanningToolbar.setOnMenuItemClickListener {
            when (it!!.getItemId()) {
                R.id.menuAuto -> {
                    // Toggle, persist and retitle. For example, auto (true) becomes manual
                    // (false), is saved under detectionMode, and the item is shown with
                    // R.string.manual.
                    detectionMode = !detectionMode
                    val isDetectionModeAutomatic: Boolean = detectionMode
                    getScanViewModel().preferences.edit{ putBoolean("detectionMode", isDetectionModeAutomatic) }
                    it.setTitle(
                        if (isDetectionModeAutomatic) R.string.auto else R.string.manual
                    )
                    false
                }

                R.id.menuFlash -> {
                    // Flash is left untouched when no scan fragment was found.
                    if (scanFragment != null) {
                        // updateFlashMode changes the stored flash mode. The value is then read
                        // back to choose both the icon and the fragment's mode, and any other or
                        // missing value counts as off.
                        getScanViewModel().updateFlashMode()
                        when (getScanViewModel().preferences.getString("flashMode", null)) {
                            "flashAuto" -> {
                                it.setIcon(R.drawable.ic_flash_auto)
                                scanFragment?.setFlashMode("auto")
                            }
                            "flashOn" -> {
                                it.setIcon(R.drawable.ic_flash_on)
                                scanFragment?.setFlashMode("on")
                            }
                            else -> {
                                it.setIcon(R.drawable.ic_flash_off)
                                scanFragment?.setFlashMode("off")
                            }
                        }
                        false
                    } else {
                        false
                    }
                }

                else -> {
                    false
                }
            }
        }
        // Manual capture works in either detection mode.
        binding.captureButton.setOnClickListener {
            if (scanFragment != null) {
                (scanFragment!!.takePicture(currentPage))
            }
        }
        userGuidance = findViewById(R.id.user_guidance)
        val focusIndicator: FocusIndicator = findViewById<DefaultFocusIndicator>(R.id.focus_indicator)
        // Null when the layout has no fragment under this id; all the setup below is then skipped.
        scanFragment = supportFragmentManager.findFragmentById(R.id.scan_fragment) as ScanFragment?
        if (scanFragment != null) {
            scanFragment!!.setOverlayColorResource(R.color.light_blue)
            scanFragment!!.setRealTimeDetectionEnabled(true)
            scanFragment!!.setFocusIndicator(focusIndicator)
            scanFragment!!.setAutoTriggerAnimationEnabled(true)
            scanFragment!!.setBorderDetectorListener(object : BorderDetector.BorderDetectorListener {
                override fun onBorderDetectionResult(detectionResult: DocumentDetectionResult) {
                    // Auto capture fires only when automatic mode is on and detection reports
                    // TRIGGER. The guidance text is hidden after any result.
                    if (detectionMode && (detectionResult.status == DocumentDetectionStatus.TRIGGER)) {
                        scanFragment?.takePicture(currentPage)
                    }
                    userGuidance?.setVisibility(View.INVISIBLE)
                }

                override fun onBorderDetectionFailure(e: Exception) {
                    // The preview is stopped and a non-cancelable dialog shows the error message.
                    // Its only button finishes the activity.
                    scanFragment!!.setPreviewEnabled(false)
                    AlertDialog.Builder(this@ScanningActivity)
                        .setMessage(e.message)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.ok
                        ) { _, _ ->
                            finish()
                        }
                        .show()
                }
            })
        }
        currentPage = ScanPage()
        // The request uses code 1, which onRequestPermissionsResult checks. If permission is
        // already granted, onResume starts the camera without asking.
        cameraPermissionGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (!cameraPermissionGranted) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    init {
        // The Hilt base's onDestroy is final, so the scope is cancelled by an observer at destroy.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) coroutineScope.cancel()
        })
    }

    /**
     * Back opens ScanActivity with CLEAR_TOP and a KEY_RESUMED marker. If ScanActivity is below
     * this one in the task, CLEAR_TOP finishes this activity. super is not called, so the default
     * back handling does not run.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(this, ScanActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("KEY_RESUMED", "KEY_RESUMED")
            }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant needs request code 1 and PERMISSION_GRANTED as the first result. An empty result
        // array, as when the request is interrupted, is treated as a denial.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraPermissionGranted= true
        } else {
            cameraPermissionGranted = false
            // On denial the user sees an explanation and is sent to this app's system settings
            // page, addressed by a package URI built from packageName.
            Toast.makeText(
                this,
                R.string.camera_permission_explanation_course_work,
                Toast.LENGTH_LONG
            ).show()
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                val uri = Uri.fromParts("package", packageName, null)
                data = uri
            })
        }
    }

    override fun onResume() {
        super.onResume()

        // Camera start and the menu refresh run on every resume, so stored settings are reapplied
        // after returning from other screens. The activity also resumes after the permission
        // dialog closes, so a grant made there starts the camera here. Nothing happens without
        // permission or a scan fragment.
        if (cameraPermissionGranted && scanFragment != null) {
            scanFragment!!.initializeCamera()
            scanFragment!!.setPreviewEnabled(true)
            scanFragment!!.setPreviewAspectFill(true)
            // Reloads the persisted mode, defaulting to automatic.
            detectionMode = getScanViewModel().preferences.getBoolean("detectionMode", true)
            val scanningToolbar = findViewById<Toolbar>(R.id.scanningToolbar)
            if (scanningToolbar != null) {
                val menu = scanningToolbar.getMenu()
                if (menu != null) {
                    val autoItem = menu.findItem(R.id.menuAuto)
                    autoItem.setTitle(StringProvider.get(this).getString(
                        if (!detectionMode) R.string.manual else R.string.auto))
                    val flashItem = menu.findItem(R.id.menuFlash)
                    // Update the icon based on the current flash mode
                    when (getScanViewModel().preferences.getString("flashMode", null)) {
                        "flashAuto" -> {
                            flashItem.setIcon(R.drawable.ic_flash_auto)
                            scanFragment?.setFlashMode("auto")
                        }
                        "flashOn" -> {
                            flashItem.setIcon(R.drawable.ic_flash_on)
                            scanFragment?.setFlashMode("on") }
                        else -> {
                            flashItem.setIcon(R.drawable.ic_flash_off)
                            scanFragment?.setFlashMode("off")
                        }
                    }
                }
            }
        }
    }
}
