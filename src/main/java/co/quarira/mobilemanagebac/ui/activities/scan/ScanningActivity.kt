/*
 * Shows a full-screen camera screen where the user photographs a document, either with the capture
 * button or automatically when auto mode is on and the border detector reports a TRIGGER status.
 * onCreate wires up the toolbar, the capture button and the scan fragment's detection listener,
 * then asks for camera permission if it is missing. onResume starts the camera only after
 * permission is known to be granted, and restores the flash and detection-mode choices stored
 * through Memory. Each captured picture reaches the camera callback, which rotates it by the
 * camera orientation with ScanProcessor and then opens BorderActivity with the page and the upload
 * URL taken from the launching intent. The toolbar handlers and onResume share the "flashMode" and
 * "detectionMode" keys, so their stored values must stay in step.
 */
package co.quarira.mobilemanagebac.ui.activities.scan

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Page
import co.quarira.mobilemanagebac.data.entity.ScanProcessor
import co.quarira.mobilemanagebac.ui.activities.MBTLManagerActivity
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.Memory

import com.thegrizzlylabs.geniusscan.sdk.camera.CameraManager
import com.thegrizzlylabs.geniusscan.sdk.camera.FocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.ScanFragment
import com.thegrizzlylabs.geniusscan.sdk.camera.realtime.BorderDetector
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionResult
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionStatus
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.LicenseException
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * This can be used to allow the user to take photos of documents.
 */
class ScanningActivity: MBTLManagerActivity(), ScanFragment.CameraCallbackProvider, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Coroutines launched here run on the main thread, so the progress dialog and the page
     * rotation in onPictureTaken both run on the UI thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set in onCreate from the current permission state and again in onRequestPermissionsResult;
     * onResume reads it before touching the camera.
     */
    private var cameraPermissionGranted = false
    private var scanFragment: ScanFragment? = null
    /**
     * A single Page is created in onCreate and handed to every takePicture call, so each capture
     * uses the same object.
     */
    private var page: Page? = null
    /**
     * When true, a TRIGGER detection result starts a capture by itself; onResume overwrites it
     * from the stored "detectionMode" value, which defaults to true.
     */
    private var isAutoEnabled : Boolean = true

    private var userGuidanceTextView: TextView? = null

    /**
     * Read from the intent extra and passed unchanged to BorderActivity; it is null if the caller
     * passed null.
     */
    var uploadURL : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A license failure is only logged, and the activity carries on setting up its views.
        try {
            GeniusScanLibrary.init(this, "YOUR_GENIUSSCAN_LICENSE_KEY")
        } catch (ex : LicenseException) {
            Timber.e(ex)
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_scanning)

        val toolbar = findViewById<Toolbar>(R.id.scanningToolbar)
        toolbar.setNavigationOnClickListener { finish() }
        // The listener returns false for every item, including the two it handles.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when(menuItem.itemId) {

                R.id.menuFlash -> {

                    // This is null when there is no scan fragment, and a null value falls through
                    // to the off branch below.
                    val flashModeString = scanFragment?.toggleFlashMode()

                    // Change the menuItem image to reflect the current flash mode.
                    if (flashModeString != null && flashModeString.contains("auto")) {

                        // contains() matches substrings, and "auto" is tested before "on", so a
                        // mode string holding "auto" always counts as auto.
                        menuItem.setIcon(R.drawable.ic_flash_auto)
                        // Only "flashAuto", "flashOn" or "flashOff" is stored here, and onResume
                        // maps exactly these three back to fragment flash modes.
                        Memory.putString(this, "flashMode", "flashAuto")

                    } else if (flashModeString != null && flashModeString.contains("on")) {

                        menuItem.setIcon(R.drawable.ic_flash_on)
                        Memory.putString(this, "flashMode", "flashOn")

                    } else {

                        menuItem.setIcon(R.drawable.ic_flash_off)
                        Memory.putString(this, "flashMode", "flashOff")

                    }

                }

                R.id.menuAuto -> {

                    isAutoEnabled = !isAutoEnabled

                    // Change the menuItem label to reflect the current mode.
                    menuItem.title = getModeTitle()

                    // Saved so that onResume, which runs again after this, keeps the user's choice
                    // instead of resetting to the default true.
                    Memory.putBoolean(this, "detectionMode", isAutoEnabled)

                }

            }

            return@setOnMenuItemClickListener false

        }

        // Manual capture works in both auto and manual mode.
        findViewById<ImageButton>(R.id.capture_button).setOnClickListener {
            takePicture()
        }

        userGuidanceTextView = findViewById(R.id.user_guidance)
        // The layout must supply a FocusIndicator under this id, otherwise the cast throws.
        val focusIndicator = findViewById<View>(R.id.focus_indicator) as FocusIndicator

        // If the fragment is missing, all detector setup is skipped, takePicture does nothing and
        // onResume never starts the camera.
        scanFragment = supportFragmentManager.findFragmentById(R.id.scan_fragment) as ScanFragment?
        if (scanFragment != null){

            scanFragment!!.overlayColorResource = R.color.colorPrimary
            scanFragment!!.isRealTimeDetectionEnabled = true
            scanFragment!!.focusIndicator = focusIndicator
            scanFragment!!.setAutoTriggerAnimationEnabled(true)
            scanFragment!!.setBorderDetectorListener(object : BorderDetector.BorderDetectorListener {
                override fun onBorderDetectionResult(result: DocumentDetectionResult) {

                    // Example: with auto on, a TRIGGER result captures at once; in manual mode the
                    // same result only updates the guidance text.
                    if (isAutoEnabled && result.status == DocumentDetectionStatus.TRIGGER){

                        takePicture()

                    }

                    // Runs for every result, including ones that have just triggered a capture.
                    updateUserGuidance(result)

                }
                override fun onBorderDetectionFailure(exception: Exception) {

                    // The preview stops before the dialog appears; because the dialog cannot be
                    // cancelled, only OK closes it, and OK finishes the activity.
                    scanFragment!!.setPreviewEnabled(false)

                    AlertDialog.Builder(this@ScanningActivity)
                        .setMessage(exception.message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok) { _, _ -> finish() }
                        .show()

                }
            })

        }

        page = Page()
        uploadURL = intent.getStringExtra(DOCUMENT_SCAN_URL_EXTRA_KEY)

        cameraPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (!cameraPermissionGranted) {
            // The answer arrives in onRequestPermissionsResult, which updates the flag that
            // onResume checks.
            ActivityCompat.requestPermissions(this, arrayOf<String?>(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
        }

    }

    /**
     * Gets the label through LocaleManager: false gives the "manual" string and true gives "auto".
     */
    private fun getModeTitle(): String {

        val languageManager : LocaleManager = LocaleManager.getInstance(this)
        if (!isAutoEnabled) {

            return languageManager.getString(R.string.manual)

        } else {

            return languageManager.getString(R.string.auto)

        }

    }

    override fun onResume() {

        super.onResume()

        // Without granted permission the camera is never initialized, and the stored settings are
        // not restored either.
        if (cameraPermissionGranted && scanFragment != null) {

            scanFragment!!.initializeCamera()
            scanFragment!!.setPreviewEnabled(true)
            scanFragment!!.setPreviewAspectFill(true)
            isAutoEnabled = Memory.getBoolean("detectionMode", true)

            // These early returns skip only the menu restoration, because the camera has already
            // been started by this point.
            val toolbar = findViewById<Toolbar>(R.id.scanningToolbar) ?: return
            val menu = toolbar.menu ?: return
            menu.findItem(R.id.menuAuto).title = getModeTitle()

            val flashItem : MenuItem = menu.findItem(R.id.menuFlash)
            val flashMode : String? = Memory.getString("flashMode")

            // Any other value, including null when nothing has been stored yet, sets the off icon
            // and flash mode.
            if (flashMode == "flashAuto") {

                flashItem.setIcon(R.drawable.ic_flash_auto)
                scanFragment!!.setFlashMode("auto")

            } else if (flashMode == "flashOn") {

                flashItem.setIcon(R.drawable.ic_flash_on)
                scanFragment!!.setFlashMode("on")

            } else {

                flashItem.setIcon(R.drawable.ic_flash_off)
                scanFragment!!.setFlashMode("off")

            }

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // A different request code or an empty grant array leaves the flag false; only the first
        // result is checked, because only CAMERA is requested.
        cameraPermissionGranted = requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    private fun takePicture() {
        scanFragment?.takePicture(page)
    }

    /**
     * The scan fragment asks the activity for this callback; only onPictureTaken does any work.
     */
    override fun getCameraManagerCallback(): CameraManager.Callback {

        return object : CameraManager.Callback {
            override fun onCameraReady(cameraManager: CameraManager, camera: Camera) {

            }
            override fun onShutterTriggered(cameraManager: CameraManager) {

            }
            override fun onPictureTaken(
                cameraManager: CameraManager,
                cameraOrientation: Int,
                scanContainer: ScanContainer
            ) {

                // rotatePage is called directly inside the main-thread coroutine, so the dialog
                // stays up until it returns and is then dismissed.
                uiScope.launch {

                    val lang : LocaleManager = LocaleManager.getInstance(this@ScanningActivity)

                    val progressDialog = ProgressDialog(this@ScanningActivity)
                    progressDialog.setCancelable(false)
                    progressDialog.setMessage(lang.getString(R.string.processing))
                    progressDialog.show()

                    val processor : ScanProcessor = ScanProcessor()
                    // The camera orientation in degrees is converted to the SDK's rotation type
                    // before the page is rotated.
                    val rotation : RotationAngle = RotationAngle.fromDegrees(cameraOrientation)
                    processor.rotatePage(this@ScanningActivity, scanContainer, rotation)

                    progressDialog.dismiss()

                    // The cast assumes the container is a Page, which matches the object handed to
                    // takePicture.
                    BorderActivity.start(this@ScanningActivity, scanContainer as Page, uploadURL)

                }

            }
            override fun onCameraFailure(cameraManager: CameraManager) {

            }
        }

    }

    private fun updateUserGuidance(result: DocumentDetectionResult) {
        val resourceId = getUserGuidanceResId(result)
        // A resource id of 0 means there is no guidance to show, so the text view is hidden rather
        // than cleared.
        if (resourceId == 0) {
            userGuidanceTextView!!.visibility = View.INVISIBLE
        } else {
            userGuidanceTextView!!.visibility = View.VISIBLE
            userGuidanceTextView!!.setText(resourceId)
        }
    }

    // No guidance text is shown: always returns 0.
    @StringRes
    private fun getUserGuidanceResId(result: DocumentDetectionResult): Int
    {
        return 0
    }

    companion object {

        /**
         * The same key is used by start to write the URL and by onCreate to read it.
         */
        private val DOCUMENT_SCAN_URL_EXTRA_KEY : String = "documentScanURL"
        const val SCAN_ACTIVITY_REQUEST_CODE : Int = 199

        /**
         * onRequestPermissionsResult only accepts a result that carries this code.
         */
        private const val PERMISSION_REQUEST_CODE = 1

        /**
         * Use this method to start the Activity.
         */
        fun start(context: Context, uploadURL: String?) {

            val intent : Intent = Intent(context, ScanningActivity::class.java)
            intent.putExtra(DOCUMENT_SCAN_URL_EXTRA_KEY, uploadURL)

            // The activity is started with startActivity, so no result is returned to the caller.
            context.startActivity(intent)

        }

    }

}
