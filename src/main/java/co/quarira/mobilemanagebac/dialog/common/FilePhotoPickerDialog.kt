/*
 * Runs the attach flow of a bottom sheet. onCreate turns the option names in the arguments into
 * sheet items, and onOptionSelected sends each tap to a system picker, the camera, the scan
 * activity or a link prompt. Every path that yields something ends in sendResult, which posts the
 * fragment result and closes the sheet; a cancelled picker ends in nothing and leaves the sheet
 * open. captureUri is shared by newCaptureUri and the two camera callbacks, and it is kept in the
 * saved state so it outlives recreation while the camera runs.
 */
package co.quarira.mobilemanagebac.dialog.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavDirections
import app.analytics.AmplitudeLogger
import app.network.UriFileHelper
import app.ui.attach.AttachOption
import app.ui.attach.ComponentDialogFragment
import app.ui2.ArgumentsParcelable
import app.ui2.RemoteConfigManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import java.io.File
import javax.inject.Inject

/**
 * Bottom sheet offering the [AttachOption]s it was opened with (attach files, take a photo or a video,
 * pick from the gallery, scan, add a link, link existing files). What the user picks goes back to the
 * caller as the fragment result "FilePhotoPickerDialog": the picked files under RESULT_FILE_URI_LIST,
 * a link under RESULT_LINK_URL, or RESULT_LINK_EXISTING_FILES when existing files are to be linked.
 */
class FilePhotoPickerDialog : ComponentDialogFragment<AttachOption>() {

    @Inject
    lateinit var navigationHelper: AmplitudeLogger

    @Inject
    lateinit var contentHelper: UriFileHelper

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /** Where the camera writes the photo or video being taken. */
    private var captureUri: Uri? = null

    /**
     * The launchers are registered in field initialisers because registerForActivityResult must be
     * called before the fragment is created.
     */
    private val filesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        sendFiles(uris)
    }

    /**
     * TakePicture reports whether an image was saved to the given uri; false becomes an empty
     * list, which sendFiles ignores.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        sendFiles(if (taken) listOfNotNull(captureUri) else emptyList())
    }

    private val videoLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { taken ->
        sendFiles(if (taken) listOfNotNull(captureUri) else emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this restore, a recreated sheet would get the camera's answer with a null
        // captureUri and drop the capture.
        savedInstanceState?.getParcelable<Uri>(STATE_CAPTURE_URI)?.let { captureUri = it }
        // Options travel as enum names: an unknown name makes valueOf throw
        // IllegalArgumentException, and a missing array falls back to DEFAULT_OPTIONS.
        val options = requireArguments().getStringArray(ARG_OPTIONS)?.map { AttachOption.valueOf(it) } ?: DEFAULT_OPTIONS
        items = options.map { DialogItemEntity(titleRes = it.titleRes, iconResId = it.iconRes, source = it) }
        // The sheet is closed from this class, since sendResult and the scan branch call dismiss
        // themselves.
        closeOnSelect = false
        isLoading.value = false
        onItemSelected = ::onOptionSelected
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAPTURE_URI, captureUri)
    }

    private fun onOptionSelected(option: AttachOption) {
        when (option) {
            // FILE and FILES behave alike: both let the user pick several documents of any MIME
            // type.
            AttachOption.FILE, AttachOption.FILES -> filesLauncher.launch("*/*")
            AttachOption.IMAGE -> filesLauncher.launch("image/*")
            AttachOption.PHOTO -> photoLauncher.launch(newCaptureUri(".jpg"))
            AttachOption.VIDEO -> videoLauncher.launch(newCaptureUri(".mp4"))
            AttachOption.SCAN -> {
                // Scan opens the activity by class name inside this app and closes the sheet
                // without posting a fragment result.
                startActivity(Intent().setClassName(requireContext(), SCAN_ACTIVITY))
                dismiss()
            }
            AttachOption.LINK -> askForLink()
            AttachOption.LINK_EXISTING_FILES -> sendResult(bundleOf(RESULT_LINK_EXISTING_FILES to true))
        }
    }

    /** A new file in the cache dir, shared through the app's FileProvider, for the camera to write to. */
    private fun newCaptureUri(suffix: String): Uri {
        // createTempFile puts random characters between the prefix and the suffix, so every
        // capture gets its own file in the cache dir.
        val file = File.createTempFile("capture", suffix, requireContext().cacheDir)
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
        // authority covers the cache dir.
        return FileProvider.getUriForFile(requireContext(), FILE_PROVIDER, file).also { captureUri = it }
    }

    private fun askForLink() {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_website)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val url = input.text.toString().trim()
                // Blank input closes the prompt but sends nothing and leaves the sheet open; any
                // other text is sent trimmed.
                if (url.isNotEmpty()) sendResult(bundleOf(RESULT_LINK_URL to url))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** An empty pick (cancelled picker or camera) sends nothing and leaves the sheet open. */
    private fun sendFiles(uris: List<Uri>) {
        if (uris.isNotEmpty()) sendResult(bundleOf(RESULT_FILE_URI_LIST to ArrayList(uris)))
    }

    private fun sendResult(result: Bundle) {
        // The result is posted before dismissing, under the key the caller listens on.
        setFragmentResult(REQUEST_KEY, result)
        dismiss()
    }

    companion object {
        private const val REQUEST_KEY = "FilePhotoPickerDialog"
        private const val ARG_OPTIONS = "ARG_OPTIONS"
        private const val STATE_CAPTURE_URI = "STATE_CAPTURE_URI"
        private const val RESULT_FILE_URI_LIST = "RESULT_FILE_URI_LIST"
        private const val RESULT_LINK_URL = "RESULT_LINK_URL"
        private const val RESULT_LINK_EXISTING_FILES = "RESULT_LINK_EXISTING_FILES"
        private const val FILE_PROVIDER = "co.quarira.mobilemanagebac.fileprovider"
        private const val SCAN_ACTIVITY = "co.quarira.mobilemanagebac.external.activities.scan.ScanActivity"

        private val DEFAULT_OPTIONS = listOf(AttachOption.FILES, AttachOption.PHOTO, AttachOption.VIDEO, AttachOption.IMAGE)

        /** Directions to the sheet offering [items]. */
        fun newInstance(items: List<AttachOption> = DEFAULT_OPTIONS): NavDirections = ArgumentsParcelable(
            R.id.FilePhotoPickerDialog,
            bundleOf(ARG_OPTIONS to items.map { it.name }.toTypedArray())
        )

        /** Directions to the sheet offering files, photo, video and gallery. */
        fun newDefaultInstance(): NavDirections = newInstance()

        /**
         * Shows a one-button alert; a null message falls back to the generic size-limit text.
         */
        fun showFileSizeError(context: Context, message: String?) {
            AlertDialog.Builder(context)
                .setMessage(message ?: context.getString(R.string.file_size_limit_exceeded))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        fun showFileLimitError(context: Context) {
            AlertDialog.Builder(context)
                .setTitle(R.string.maximum_file_limit_reached)
                .setMessage(R.string.maximum_file_limit_reached_description)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
