/*
 * Passed as the callback of the share button's permission request; it shows the viewer's progress
 * bar, then starts the asset download with onDownloaded as the completion callback.
 */
package app.imageviewer

import android.net.Uri
import android.view.View
import app.galrinix.GalriNixUtils
import app.baseactivity.BaseActivity

class ImageDownloadAction(
    private val viewer: ImageViewerController,
    private val activity: BaseActivity,
    private val uri: Uri,
    private val onDownloaded: (Uri, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewer.binding.loadingProgressBar.setVisibility(View.VISIBLE)
        GalriNixUtils.downloadAsset(activity, uri, onDownloaded)
    }
}
