/*
 * Turns a chosen menu index into a file-picking action and reports the outcome to a
 * RentenixChromeClient session. Index 0 opens the system document chooser, 1 picks an image from
 * the media store, 2 takes a photo into a cache file shared through a FileProvider, 3 records
 * video, and 4 opens ScanningActivity. Every result callback shown here calls either onFilesChosen
 * or onCancelled on the session, and unknown indexes cancel too. Options 2 and 3 first go through
 * the activity's storage permission request.
 */
package app.baseactivity

import android.net.Uri
import android.provider.MediaStore
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import co.quarira.rentenix.RentenixChromeClient
import dialogs.showMessageDialog

/**
 * Implements Function1<Int, Unit>, so an instance can be passed wherever an (Int) -> Unit click
 * listener is expected.
 */
class MenuItemClickHandler(
    val showMemoryWarning: Boolean,
    val activity: BaseActivity,
    val mimeType: String?,
    val allowMultiple: Boolean,
    val session: RentenixChromeClient,
) : Function1<Int, Unit> {
    override fun invoke(which: Int) {
        val showMemoryWarning = showMemoryWarning
        val activity = activity
        // With the memory warning on, every option except browsing files (0) only shows a dialog
        // and cancels the session.
        if (which > 0 && showMemoryWarning) {
            val msg = activity.getString(R.string.not_enough_free_memory)
            val btnText = activity.getString(R.string.ok)
            activity.showMessageDialog(null, msg, btnText, null)
            session.onCancelled()
            return
        }
        when (which) {
            0 -> {
                val getContentIntent = (android.content.Intent())
                    .setType(if (mimeType != null) mimeType else "*/*")
                    .setAction(android.content.Intent.ACTION_GET_CONTENT)
                    .addCategory(android.content.Intent.CATEGORY_OPENABLE)
                if (allowMultiple) {
                    // Lets the chooser return several items. FileChooserResultListener then
                    // reports them to the session.
                    getContentIntent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                val chooserIntent = android.content.Intent.createChooser(getContentIntent,
                    activity.getString(R.string.custom_select_file_browse_files))
                
                activity.startActivityWithCallback(chooserIntent, FileChooserResultListener(session))
            }
            1 -> {
                // ACTION_PICK on the external images collection returns the single picked image's
                // URI in the result data.
                val pickMediaIntent = android.content.Intent(android.content.Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityWithCallback(pickMediaIntent) { responseCode, response ->
                    if (responseCode == android.app.Activity.RESULT_OK && response?.data != null) {
                        session.onFilesChosen(arrayOf(response.data!!))
                    } else {
                        session.onCancelled()
                    }
                }
            }
            2 -> {
                activity.requestStoragePermissions {
                    val activityContext = activity
                    // Creates a uniquely named file such as photoNNNN.jpg in the app cache
                    // directory for the camera to write into.
                    val outputFile = java.io.File.createTempFile("photo", ".jpg", activityContext.applicationContext.cacheDir)
                    val authority = "co.quarira.mobilemanagebac.fileprovider"
                    // getUriForFile needs this authority to match a declared FileProvider whose
                    // paths cover the cache directory; otherwise it throws.
                    val outputUri = androidx.core.content.FileProvider.getUriForFile(activityContext, authority, outputFile)
                    val cameraIntent = android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                    cameraIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The camera writes straight to outputUri and may return no data, so success
                    // is judged by the result code alone and the known outputUri is reported.
                    activityContext.startActivityWithCallback(cameraIntent) { responseCode, response ->
                        if (responseCode == android.app.Activity.RESULT_OK) {
                            session.onFilesChosen(arrayOf(outputUri))
                        } else {
                            session.onCancelled()
                        }
                    }
                }
            }
            3 -> {
                activity.requestStoragePermissions {
                    // This action string is the standard video-capture action. The recorded clip's
                    // URI comes back in response.data.
                    val captureVideoIntent = android.content.Intent("android.media.action.VIDEO_CAPTURE")
                    activity.startActivityWithCallback(captureVideoIntent) { responseCode, response ->
                        if (responseCode == android.app.Activity.RESULT_OK && response?.data != null) {
                            session.onFilesChosen(arrayOf(response.data!!))
                        } else {
                            session.onCancelled()
                        }
                    }
                }
            }
            4 -> {
                activity.startActivityWithResult(
                    android.content.Intent(activity, ScanningActivity::class.java)
                ) { responseCode, response ->
                    if (responseCode == android.app.Activity.RESULT_OK && response != null && response.hasExtra("CUSTOM_ACTIVITY_REQUEST_DATA")) {
                        // The extra is read as a Parcelable and cast to Uri, and a non-Uri value
                        // becomes null.
                        val parcelableExtra = response.getParcelableExtra<android.os.Parcelable?>("CUSTOM_ACTIVITY_REQUEST_DATA")
                        val scanUri = parcelableExtra as? Uri
                        session.onFilesChosen(arrayOf(scanUri))
                    } else {
                        session.onCancelled()
                    }
                }
            }
            else -> {
                // An unmapped index still cancels the session, so the caller gets an answer.
                android.util.Log.e("BaseActivity", "menuItemClicked: Index($which) not mapped!")
                session.onCancelled()
            }
        }
    }
}
