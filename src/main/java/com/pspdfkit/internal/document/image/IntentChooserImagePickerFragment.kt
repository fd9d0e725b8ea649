package com.pspdfkit.internal.document.image

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pspdfkit.document.sharing.DocumentSharingProvider
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.CameraIntentResult
import com.pspdfkit.internal.utilities.FragmentUtils
import com.pspdfkit.internal.utilities.IntentCreator
import com.pspdfkit.utils.BundleExtensions
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.getSupportPackageInfo
import com.pspdfkit.utils.queryIntentActivities
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Headless fragment that runs one image pick (camera or gallery chooser) and removes itself once a
 * result has been handed to the listener. Pending intents and the temporary camera file URI
 * survive recreation through the saved state.
 */
internal class IntentChooserImagePickerFragment : Fragment() {
    class ActivityResult(val resultCode: Int, val uri: Uri?)

    class UriActivityResultContract : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent?.data)
    }

    interface OnImagePickedListener {
        fun onImagePicked(imageUri: Uri)
        fun onImagePickerCancelled()
        fun onImagePickerUnknownError()
        fun onCameraPermissionDeclined(permissionPermanentlyDeclined: Boolean)
    }

    private var onImagePickedListener: OnImagePickedListener? = null
    private var intentChooserTitle: String? = null
    private val intentCreator: IntentCreator = Modules.getIntentCreator()
    private var tempImageUri: Uri? = null

    // Set while a camera permission request is in progress.
    private var waitingForPermissions = false

    // Launches flow for requesting camera permission
    private lateinit var requiredPermissionsCheckLauncher: ActivityResultLauncher<String>
    private var pendingIntentForResult: Intent? = null
    private var pendingIntentNoCameraForResult: Intent? = null

    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    private var lastActivityResult: ActivityResult? = null

    private fun hasCameraPermissionInManifest(): Boolean {
        try {
            val packageInfo = requireContext().packageManager.getSupportPackageInfo(requireContext().packageName, PackageManager.GET_PERMISSIONS)
            val requestedPermissions = packageInfo.requestedPermissions ?: return false
            for (requestedPermission in requestedPermissions) {
                if (requestedPermission == Manifest.permission.CAMERA) {
                    return true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // This shouldn't happen
        }
        return false
    }

    private fun checkRequiredPermissions(): Boolean {
        // The permission is requested only when the manifest declares CAMERA, because requesting
        // an undeclared permission cannot be granted. The waiting flag keeps a second request from
        // starting while one is already in flight; in that case this returns true.
        if (hasCameraPermissionInManifest() && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !waitingForPermissions) {
            waitingForPermissions = true
            requiredPermissionsCheckLauncher.launch(Manifest.permission.CAMERA)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check DocumentSharingProvider
        val context: Context = requireContext()
        DocumentSharingProvider.checkProviderConfiguration(context, "capturing images from camera")
        if (savedInstanceState != null) {
            pendingIntentForResult = BundleExtensions.getSupportParcelable(savedInstanceState, KEY_PENDING_INTENT_FOR_RESULT, Intent::class.java)
            pendingIntentNoCameraForResult = BundleExtensions.getSupportParcelable(savedInstanceState, KEY_PENDING_INTENT_NO_CAMERA_FOR_RESULT, Intent::class.java)
            tempImageUri = BundleExtensions.getSupportParcelable(savedInstanceState, KEY_TEMP_IMAGE_URI, Uri::class.java)
        }

        // Permission registration
        requiredPermissionsCheckLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            waitingForPermissions = false
            // A grant only helps when a camera chooser is pending. Otherwise the code falls back
            // to the no-camera chooser, and if there is none either, it removes the fragment
            // without notifying the listener.
            if (isGranted && pendingIntentForResult != null) {
                queueStartActivityForResult(pendingIntentForResult, null)
                pendingIntentForResult = null
                pendingIntentNoCameraForResult = null
            } else {
                if (pendingIntentNoCameraForResult != null) {
                    // We want to notify the creator of the dialog about the permission result.
                    onImagePickedListener?.onCameraPermissionDeclined(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    queueStartActivityForResult(null, pendingIntentNoCameraForResult)
                    pendingIntentForResult = null
                    pendingIntentNoCameraForResult = null
                } else {
                    pendingIntentForResult = null
                    pendingIntentNoCameraForResult = null

                    removeFromActivity()
                }
            }
        }

        // Delivers the picker result as an ActivityResult holding the result code and the data URI.
        imagePickerLauncher = registerForActivityResult(UriActivityResultContract()) { activityResult: ActivityResult ->
            lastActivityResult = activityResult
            onImagePickerResult(activityResult)
        }

        // Resume the intents restored from the saved state.
        if ((pendingIntentForResult != null || pendingIntentNoCameraForResult != null)
            && checkRequiredPermissions()
        ) {
            queueStartActivityForResult(pendingIntentForResult, pendingIntentNoCameraForResult)
            pendingIntentForResult = null
            pendingIntentNoCameraForResult = null
            // Clears the flag set by checkRequiredPermissions, which returned true here, so no
            // request is in flight.
            waitingForPermissions = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_TEMP_IMAGE_URI, tempImageUri)
        outState.putParcelable(KEY_PENDING_INTENT_FOR_RESULT, pendingIntentForResult)
        outState.putParcelable(KEY_PENDING_INTENT_NO_CAMERA_FOR_RESULT, pendingIntentNoCameraForResult)
    }

    private fun removeFromActivity() {
        // Reset last activity result before removing fragment.
        lastActivityResult = null
        val fragmentManager: FragmentManager = parentFragmentManager
        FragmentUtils.removeFragmentAllowingStateLoss(fragmentManager, this, false)
    }

    /**
     * Sets the title of the Intent chooser.
     *
     * @param intentChooserTitle The title to set.
     */
    fun setIntentChooserTitle(intentChooserTitle: String?) {
        this.intentChooserTitle = intentChooserTitle
    }

    /**
     * Sets the listener that receives the picked image or an error.
     *
     * @param onImagePickedListener Listener
     */
    fun setOnImagePickedListener(onImagePickedListener: OnImagePickedListener?) {
        this.onImagePickedListener = onImagePickedListener

        // If there's pending result, deliver the result immediately.
        lastActivityResult?.let(::onImagePickerResult)
    }

    /**
     * Shows an image picker where the user can capture an image or select one from local file system.
     *
     * @return `true` if an intent (or several) was created and `startActivity` was called, `false` if
     * no image picker can be shown for any reason.
     */
    fun showImagePicker(): Boolean {
        return try {
            // Queue intents based on camera permissions availability.
            val specificIntentForResult = getImagePickerIntentChooser(true)
            // The camera variant also creates the temporary file and sets tempImageUri. The
            // no-camera variant offers gallery intents only.
            val intentForResultNoCamera = getImagePickerIntentChooser(false)
            if (specificIntentForResult != null || intentForResultNoCamera != null) {
                queueStartActivityForResult(specificIntentForResult, intentForResultNoCamera)
                true
            } else {
                PdfLog.e(LOG_TAG, "Failed to capture image because the device does not support any intent action.")
                false
            }
        } catch (e: SecurityException) {
            PdfLog.e(LOG_TAG, "Failed to capture image due to security exception!", e)
            false
        }
    }

    private fun getImagePickerIntentChooser(canUseCamera: Boolean): Intent? {
        val intents: MutableList<Intent> = ArrayList()
        if (canUseCamera) {
            setCameraIntent(intents)
        }
        return getImagePickerIntentChooser(
            context = requireContext(),
            title = intentChooserTitle,
            intents = intents
        )
    }

    private fun onImagePickerResult(activityResult: ActivityResult) {
        onImagePickedListener?.let { listener ->
            val resultCode: Int = activityResult.resultCode
            val imageUri: Uri? = activityResult.uri
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fallbackImageUri: Uri? = tempImageUri
                    when {
                        // A URI in the returned data wins. Otherwise the camera wrote to
                        // tempImageUri, so that file is handed over and no longer deleted.
                        imageUri != null -> listener.onImagePicked(imageUri)
                        fallbackImageUri != null -> {
                            listener.onImagePicked(fallbackImageUri)
                            tempImageUri = null
                        }
                        else -> {
                            listener.onImagePickerUnknownError()
                            // fallbackImageUri is null in this branch, so nothing is deleted.
                            deleteTemporaryFile(requireContext(), fallbackImageUri)
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    listener.onImagePickerCancelled()
                    deleteTemporaryFile(requireContext(), tempImageUri)
                }
                else -> {
                    listener.onImagePickerUnknownError()
                    deleteTemporaryFile(requireContext(), tempImageUri)
                }
            }
            // This runs only when a listener exists. Without one, the fragment and
            // lastActivityResult stay until a listener is set.
            removeFromActivity()
        }
    }

    /**
     * Note: the contract is the following, if both `activityForResult` and
     * `activityForResultWhenNoCamera` are not null then the `activityForResultWhenNoCamera` is a
     * second choice when gallery or camera intents are not available (in case declared permissions are
     * missing).
     *
     * @param activityForResult           The `Intent` to be fired for an action.
     * @param activityForResultWithNoCamera A second choice `Intent` that will be fired if there is no
     * camera intent available because of missing permissions.
     */
    private fun queueStartActivityForResult(activityForResult: Intent?, activityForResultWithNoCamera: Intent?) {
        DocumentSharingProvider.checkProviderConfiguration(requireContext(), "capturing images from camera")
        if (activityForResult == null && activityForResultWithNoCamera == null) {
            // This shouldn't happen.
            return
        }
        // When camera intents can't be created or no camera chooser is given, the no-camera chooser
        // is launched directly and the permission check is skipped. Intents that can't be launched yet (fragment not added, or
        // a permission request in flight) are kept as pending and are retried from the permission
        // callback or from onCreate.
        if (isAdded && (!intentCreator.canCreateCameraIntents() || activityForResult == null) && activityForResultWithNoCamera != null) {
            imagePickerLauncher.launch(activityForResultWithNoCamera)
        } else if (isAdded && checkRequiredPermissions() && activityForResult != null) {
            imagePickerLauncher.launch(activityForResult)
        } else {
            pendingIntentForResult = activityForResult
            pendingIntentNoCameraForResult = activityForResultWithNoCamera
        }
    }

    private fun setCameraIntent(intents: MutableList<Intent>) {
        val result = intentCreator.createCameraIntent { createTemporaryFile(requireContext()) }
        when (result) {
            is CameraIntentResult.Success -> {
                tempImageUri = result.tempImageUri
                intents.add(result.asIntent())
            }

            is CameraIntentResult.FileCreationFailed -> {
                // Ignore.
            }

            is CameraIntentResult.NoCamera -> {
                PdfLog.w(LOG_TAG, "The device doesn't have a camera.")
            }
        }
    }

    private fun setGalleryIntents(intents: MutableList<Intent>) {
        queryGalleryIntents(requireContext(), intents)
    }

    private fun createTemporaryFile(context: Context): Uri {
        val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        // The timestamp has one-second resolution, so two captures within the same second produce
        // the same name. Locale.US keeps the digits ASCII.
        val fileName = "Signature_" + fileNameFormat.format(Date())
        return DocumentSharingProvider.createTemporaryFile(context, fileName, ".jpg")
    }

    companion object {
        private const val LOG_TAG = "PSPDF.IChooserIPickFrag"
        private const val KEY_TEMP_IMAGE_URI = "TEMP_IMAGE_URI"
        private const val KEY_PENDING_INTENT_FOR_RESULT = "PENDING_INTENT_FOR_RESULT"
        private const val KEY_PENDING_INTENT_NO_CAMERA_FOR_RESULT = "PENDING_INTENT_NO_CAMERA_FOR_RESULT"
        const val FRAGMENT_TAG: String = "com.pspdfkit.internal.document.image.IntentChooserImagePickerFragment.FRAGMENT_TAG"

        fun queryGalleryIntents(context: Context, intents: MutableList<Intent>) {
            val pickPhoto = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            }

            val resolvedIntentActivities = context.packageManager.queryIntentActivities(pickPhoto)
            // On Android 11 and later the plain ACTION_GET_CONTENT intent is offered as well.
            if (Build.VERSION.SDK_INT >= 30) {
                intents.add(pickPhoto)
            }

            // Offer an explicit intent for each activity that handles the gallery request.
            intents += resolvedIntentActivities.map { resolvedIntent ->
                Intent(pickPhoto).apply {
                    // An explicit component pins each copy to one resolved activity, so the
                    // chooser lists every gallery app separately.
                    component = ComponentName(resolvedIntent.activityInfo.packageName, resolvedIntent.activityInfo.name)
                    setPackage(resolvedIntent.activityInfo.packageName)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getImagePickerIntentChooser(
            context: Context,
            title: CharSequence? = null,
            intents: MutableList<Intent> = ArrayList()
        ): Intent? {
            queryGalleryIntents(context, intents)

            return when {
                // null means no camera or gallery intent is available; showImagePicker reports
                // false.
                intents.isEmpty() -> null
                intents.size == 1 -> {
                    return intents.single().apply { setPermissionFlags(this) }
                }
                else -> {
                    // The first intent becomes the chooser target and the rest are added as extra
                    // initial choices. This mutates the caller's list.
                    Intent.createChooser(intents.removeAt(0), title).apply {
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Intent>())
                        setPermissionFlags(this)
                    }
                }
            }
        }

        fun deleteTemporaryFile(context: Context, uri: Uri?) {
            uri?.let {
                DocumentSharingProvider.deleteFile(context, uri)
            }
        }

        private fun setPermissionFlags(intent: Intent) {
            // Assigning flags replaces any flags set earlier on the intent rather than adding to
            // them.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        }
    }
}
