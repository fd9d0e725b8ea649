/*
 * Runs a document-scanning camera screen around a child ScanFragment and captures into a single
 * Page, either from the capture button or, in auto mode, when border detection reports TRIGGER.
 * onViewCreated finds and configures the ScanFragment, wires the toolbar and button, and requests
 * camera permission if it is missing. onResume checks the permission again and only then
 * initializes the camera and enables preview. The toolbar switches between auto and manual capture
 * and cycles the flash mode. A detection failure stops the preview and shows a dialog whose only
 * button finishes the activity.
 */
package co.quarira.mobilemanagebac.ui.activities.scan

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Page

import com.thegrizzlylabs.geniusscan.sdk.camera.DefaultFocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.FocusIndicator
import com.thegrizzlylabs.geniusscan.sdk.camera.ScanFragment
import com.thegrizzlylabs.geniusscan.sdk.camera.realtime.BorderDetector
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionResult
import com.thegrizzlylabs.geniusscan.sdk.core.DocumentDetectionStatus

class ScanningFragment : Fragment() {

    /**
     * The one Page instance passed to every capture, whether it comes from the button or from the
     * auto trigger.
     */
    private var page: Page? = null
    /**
     * Set in both onViewCreated and onResume, but only the onResume value decides whether the
     * camera starts.
     */
    private var cameraPermissionGranted = false
    private var scanFragment: ScanFragment? = null
    private var userGuidanceTextView: TextView? = null

    /**
     * Starts true; while true, each TRIGGER detection result captures with no tap needed.
     */
    private var isAutoEnabled = true
    private val viewModel by viewModels<ScanViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ScanningFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scanning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.scanning_toolbar)
            .setNavigationOnClickListener { activity?.finish() }
        requireView().findViewById<Toolbar>(R.id.scanning_toolbar).setOnMenuItemClickListener {

            if (it.itemId == R.id.menuAuto) {
                // The new mode applies from the next detection result, and the title shows the
                // mode now active.
                isAutoEnabled = !isAutoEnabled
                it.title = if (isAutoEnabled) "Auto" else "Manual"
            } else if (it.itemId == R.id.menuFlash) {
                // The returned mode string is matched by substring. A null result, which happens
                // when scanFragment is absent, or an unmatched value shows the flash-off icon.
                val mode = scanFragment?.toggleFlashMode()
                when {
                    mode?.contains("auto") == true -> it.setIcon(R.drawable.ic_flash_auto)
                    mode?.contains("on") == true -> it.setIcon(R.drawable.ic_flash_on)
                    else -> it.setIcon(R.drawable.ic_flash_off)
                }
            }

            // Returns false, meaning not consumed, for every item, including the two handled
            // above.
            return@setOnMenuItemClickListener false
        }


        requireView().findViewById<ImageButton>(R.id.scanningCaptureButton).setOnClickListener {
            takePicture()
        }
        // Looked up in the child fragment manager by its layout ID. If it is absent, none of the
        // setup below runs and every later scanFragment call is skipped by safe calls.
        scanFragment =
            childFragmentManager.findFragmentById(R.id.scanningFragment) as ScanFragment?
        if (scanFragment != null) {
            scanFragment?.apply {
                setOverlayColorResource(R.color.blue)
                setRealTimeDetectionEnabled(true)
                // Here view is the onViewCreated parameter, because a local wins over the apply
                // receiver's getView, so the indicator is looked up in this fragment's layout.
                setFocusIndicator(view?.findViewById<DefaultFocusIndicator>(R.id.scanning_focus_indicator))
                setAutoTriggerAnimationEnabled(true)
                setBorderDetectorListener(object : BorderDetector.BorderDetectorListener {
                    override fun onBorderDetectionResult(result: DocumentDetectionResult) {
                        // Guidance is updated for every result, but a capture is triggered only in
                        // auto mode and only on TRIGGER.
                        if (isAutoEnabled){
                            if (result.status == DocumentDetectionStatus.TRIGGER) {
                                // Qualified so that the call reaches this fragment's takePicture,
                                // which supplies page, and not ScanFragment's own takePicture on
                                // the apply receiver.
                                this@ScanningFragment.takePicture()
                            }
                        }
                        updateUserGuidance(result)
                    }

                    override fun onBorderDetectionFailure(e: Exception) {
                        // Preview is stopped before the non-cancelable dialog appears, and OK
                        // finishes the host activity.
                        setPreviewEnabled(false)
                        AlertDialog.Builder(context)
                                .setMessage(e.message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok,
                                        DialogInterface.OnClickListener { dialog, which -> activity?.finish() })
                                .show()
                    }
                })
            }
        }
        page = Page()

        // The result of the permission request is not read here. onResume checks the permission
        // again, so the camera starts once access has been granted.
        cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (!cameraPermissionGranted)
            ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(Manifest.permission.CAMERA), 1111)

    }

    override fun onResume() {
        super.onResume()

        cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (cameraPermissionGranted) {
            // initializeCamera runs before the preview is enabled, and it runs on each resume
            // while permission is held. Without permission, nothing here starts.
            scanFragment?.apply {
                initializeCamera()
                setPreviewEnabled(true)
                setPreviewAspectFill(true)
            }
        }
    }

    private fun takePicture() {
        // Does nothing while scanFragment is null.
        scanFragment?.takePicture(page)
    }

    private fun updateUserGuidance(result: DocumentDetectionResult) {
        val resourceId = getUserGuidanceResId(result)

        // Resource ID 0 means there is no message, so the view is hidden instead of calling
        // setText(0), which would throw.
        if (resourceId == 0) {
            userGuidanceTextView?.visibility = View.INVISIBLE
        } else {
            userGuidanceTextView?.visibility = View.VISIBLE
            userGuidanceTextView?.setText(resourceId)
        }
    }

    @StringRes
    private fun getUserGuidanceResId(result: DocumentDetectionResult): Int {
        return 0
    }
}
