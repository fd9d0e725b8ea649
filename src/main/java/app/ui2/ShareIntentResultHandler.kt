/*
 * Handles an activity result meant for an upload: on success it copies the returned content URI to
 * a temp file and opens ShareActivity with that file and the upload URL. It is invoked as a
 * function with the result code and data Intent, and reads the content helper through the
 * NativeUrlRouter's ContentWrapper.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Patterns
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.external.activities.share.ShareActivity
import co.quarira.mobilemanagebac.util.extension.humanReadableByteCountSI
import java.io.File
import logging.Logger

class ShareIntentResultHandler(
    private val activity: BaseActivity,
    private val handler: NativeUrlRouter,
    private val shareUrl: String?
) : Function2<Int, Intent?, Unit> {
    override fun invoke(resultCode: Int, result: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The file URI is taken only from the CUSTOM_ACTIVITY_REQUEST_DATA extra; any other
            // result shape yields null, and nothing happens.
            val fileUri = result?.takeIf { it.hasExtra("CUSTOM_ACTIVITY_REQUEST_DATA") }
                ?.getParcelableExtra<Parcelable>("CUSTOM_ACTIVITY_REQUEST_DATA") as? Uri
            // shareUrl must also be a well-formed web URL, so a null or malformed upload target
            // drops the result silently.
            if (fileUri != null && shareUrl != null && Patterns.WEB_URL.matcher(shareUrl).matches()) {
                val contentWrapper = handler.contentWrapper.contentHelper
                val fileName = contentWrapper.queryDisplayName(fileUri)
                val fileSize = contentWrapper.querySize(fileUri)
                val fileSizeFormatted = humanReadableByteCountSI(fileSize).orEmpty()
                // Falls back to the generic binary type when the resolver knows none.
                val mimeType = activity.contentResolver.getType(fileUri) ?: "application/octet-stream"

                // A failed copy is logged and ends the share, with no message to the user.
                val tempFile = try {
                    contentWrapper.copyUriToTempFile(fileUri, "upload")
                } catch (e: Exception) {
                    Logger.e(e)
                    return
                }

                val sharedFile = SharedFile(Uri.fromFile(tempFile), fileName, fileSizeFormatted, mimeType)
                val intent = Intent(activity, ShareActivity::class.java).apply {
                    putExtra("Shared_Files", arrayOf(sharedFile))
                    putExtra("shareURL", shareUrl)
                    // NEW_TASK with TASK_ON_HOME starts the share screen in its own task, which
                    // returns to the home screen when finished.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                }
                activity.startActivity(intent)
            }
        }
    }
}
