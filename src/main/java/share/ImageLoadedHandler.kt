/*
 * Success handler for one preview image load: it adds the bitmap as a base64 JPEG data URI to a
 * list shared by every load in the same batch.
 */
package share

import android.graphics.Bitmap
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import timber.log.Timber
import java.util.ArrayList

class ImageLoadedHandler(private val fragment: ShareFragment, private val images: ArrayList<String>, private val names: ArrayList<String>, private val paths: ArrayList<String>, private val extras: ArrayList<String>) : (Bitmap) -> Unit {
    override fun invoke(image : Bitmap) {
        images.add("data:image/jpeg;base64," + fragment.encodeBitmapToBase64(image))
        Timber.d("Images ${images.size} ${names.size} ${paths.size}")
        // The batch completes when the list matches the shared file count, e.g. the third bitmap
        // of three files, which hides the progress bar and hands over all four lists.
        if (images.size == fragment.viewModel.sharedFiles.size) {
            fragment.binding.shareProgressBar.isVisible = false
            fragment.assignPreviewImagesSafely(images, extras, names, paths)
        }
    }
}
