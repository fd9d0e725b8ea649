/*
 * Download callback that hides the progress bar and opens a system share chooser for the
 * downloaded Uri, using the given string as the intent's MIME type.
 */
package app.imageviewer

import android.content.Intent
import android.net.Uri
import android.view.View

class ShareImageAction(private val viewer: ImageViewerController) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, mimeType: String) {
        viewer.binding.loadingProgressBar.setVisibility(View.INVISIBLE)
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Image")
            putExtra(Intent.EXTRA_STREAM, uri)
            type = mimeType
            // The read-permission flag is set on both the inner intent and the chooser so the
            // receiving app can open the Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also { intent ->
            Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .also { viewer.activity.startActivity(it) }
        }
    }
}
