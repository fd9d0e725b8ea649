/*
 * Long-press handler that has the controller download the gallery's current image; a press does
 * nothing while the shared reference is still empty, and returning false leaves the press
 * unconsumed.
 */
package app.imageviewer

import android.view.View
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlin.jvm.internal.Ref

class GalleryLongClickListener(
    private val gallery: Ref.ObjectRef<StfalconImageViewer<HashMap<String, String>>?>,
    private val viewer: ImageViewerController,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        gallery.element?.let { viewer.downloadCurrentImage(it) }
        return false
    }
}
