/*
 * Handles an activity result. Only RESULT_OK with an intent holding the
 * CUSTOM_ACTIVITY_REQUEST_DATA extra reaches onResult, with that extra read as a Uri and the file
 * name looked up through the launcher. Any other result is ignored.
 */
package activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.baseactivity.BaseActivity
import app.util.extension.getFileName

class ResultPickHandler(private val launcher: BaseActivity,
                        private val onResult: ((Uri?, String) -> Unit)) : (Int, Intent?) -> Unit {

    override fun invoke(resultCode: Int, intent: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            intent?.takeIf { r -> r.hasExtra("CUSTOM_ACTIVITY_REQUEST_DATA") }?.let { r ->
                val request: Uri? = r.getParcelableExtra<Parcelable>("CUSTOM_ACTIVITY_REQUEST_DATA") as? Uri
                // Falls back to Document.pdf when no name can be found.
                val filename = launcher.getFileName(request) ?: "Document.pdf"
                onResult.invoke(request, filename)
            }
        }
    }
}
