/*
 * Failure handler for a preview load: it empties the shared image list, hides the progress bar and
 * assigns previews with no images while names, sizes and icons stay as collected.
 */
package share

import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import java.util.ArrayList

class ShareResetHandler(private val fragment: ShareFragment, private val images: ArrayList<String>, private val names: ArrayList<String>, private val paths: ArrayList<String>, private val extras: ArrayList<String>) : () -> Unit {
    override fun invoke() {
        images.clear()
        fragment.binding.shareProgressBar.isVisible = false
        fragment.assignPreviewImagesSafely(images, extras, names, paths)
    }
}
