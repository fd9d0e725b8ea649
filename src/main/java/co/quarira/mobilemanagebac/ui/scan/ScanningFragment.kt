/*
 * Hosts the scanning SDK's ScanFragment as a child and wires its real-time border detection, flash
 * and auto/manual toolbar items and capture button to a single Page that receives every capture.
 * onViewCreated must run first: it finds the child fragment, attaches the detection listener,
 * creates the Page and asks for camera permission if it is missing. onResume then checks
 * permission again and starts the camera and preview only when it is granted. Captures come from
 * two paths, the button and detection results with TRIGGER status, and both pass through
 * takePicture.
 */
package co.quarira.mobilemanagebac.ui.scan

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Page
import com.thegrizzlylabs.geniusscan.sdk.camera.DefaultFocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.ScanFragment
import com.thegrizzlylabs.geniusscan.sdk.camera.realtime.BorderDetector
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionResult
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionStatus

class ScanningFragment : Fragment() {

    /**
     * Set from a fresh permission check in both onViewCreated and onResume, so it never holds a
     * stale grant across a resume.
     */
    private var cameraPermissionGranted = false
    private val viewModel by viewModels<ScanViewModel>()
    private var userGuidanceTextView: TextView? = null
    /**
     * Null until onViewCreated finds the child fragment; every use goes through ?. so calls made
     * before then do nothing.
     */
    private var scanFragment: ScanFragment? = null
    /**
     * The one Page given to every capture; a new one is created each time the view is created.
     */
    private var page: Page? = null

    /**
     * When true, a detection result with TRIGGER status captures with no tap; the menuAuto item
     * flips it.
     */
    var isAutoEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scanning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.scanning_toolbar).run {
            setNavigationOnClickListener {
                activity?.finish()
            }
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menuFlash -> {
                        // The icon follows the returned mode string by substring, checking "auto"
                        // before "on"; a null result, when there is no scan fragment, shows the
                        // off icon.
                        val flashMode = scanFragment?.toggleFlashMode()
                        when {
                            flashMode?.contains("auto") == true -> menuItem.setIcon(R.drawable.ic_flash_auto)
                            flashMode?.contains("on") == true -> menuItem.setIcon(R.drawable.ic_flash_on)
                            else -> menuItem.setIcon(R.drawable.ic_flash_off)
                        }
                    }
                    R.id.menuAuto -> {
                        isAutoEnabled = !isAutoEnabled
                        // The title shows the state after the flip, so turning auto off reads
                        // "Manual".
                        menuItem.title = if (isAutoEnabled.not()) "Manual" else "Auto"
                    }
                }
                // Returning false tells the toolbar this listener did not consume the click.
                false
            }
        }
        requireView().findViewById<ImageButton>(R.id.scanningCaptureButton).run {
            setOnClickListener {
                takePicture()
            }
        }

        // The cast is to a nullable type, so a layout without this fragment leaves scanFragment
        // null instead of throwing.
        scanFragment = (childFragmentManager.findFragmentById(R.id.scanningFragment) as ScanFragment?)
        scanFragment?.run {
            setOverlayColorResource(R.color.blue)
            setRealTimeDetectionEnabled(true)
            setFocusIndicator(requireView().findViewById<DefaultFocusIndicator>(R.id.scanning_focus_indicator))
            setAutoTriggerAnimationEnabled(true)
            setBorderDetectorListener(object : BorderDetector.BorderDetectorListener {
                override fun onBorderDetectionResult(result: DocumentDetectionResult) {
                    // Both conditions must hold to capture; in manual mode results still reach
                    // updateUserGuidance below.
                    if (isAutoEnabled && result.status == DocumentDetectionStatus.TRIGGER)
                        this@ScanningFragment.takePicture()

                    updateUserGuidance(result)
                }

                override fun onBorderDetectionFailure(e: Exception) {
                    // The preview stops first, and the dialog can't be cancelled, so its OK
                    // button, which finishes the activity, is the only way out.
                    setPreviewEnabled(false)

                    AlertDialog.Builder(context)
                        .setMessage(e.message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            activity?.finish()
                        }
                        .show()

                }
            })
        }

        page = Page()

        cameraPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // A new grant is picked up by the check in onResume, because this class has no
        // permission-result callback.
        if (!cameraPermissionGranted) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                1111
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera is started only when permission is granted at the time of resuming.
        cameraPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (cameraPermissionGranted) {
            scanFragment?.run {
                // The camera is initialized before the preview is enabled and set to aspect-fill.
                initializeCamera()
                setPreviewEnabled(true)
                setPreviewAspectFill(true)
            }
        }
    }

    private fun takePicture() {
        // Shared by the capture button and auto-trigger, so every shot goes to the same Page
        // object.
        scanFragment?.takePicture(page)
    }

    /**
     * A resource id of 0 hides the text with INVISIBLE, which keeps its layout space; any other id
     * shows that string.
     */
    private fun updateUserGuidance(result: DocumentDetectionResult?) {
        val guidanceMessageId = getUserGuidanceResId(result)
        if (guidanceMessageId == 0) {
            userGuidanceTextView?.visibility = View.INVISIBLE
        } else {
            userGuidanceTextView?.visibility = View.VISIBLE
            userGuidanceTextView?.setText(guidanceMessageId)
        }
    }

    private fun getUserGuidanceResId(result: DocumentDetectionResult?): Int = 0

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ScanningFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
