package app.callbacks2

import android.widget.ImageView
import app.imageviewer.GalleryLongClickListener
import app.imageviewer.ImageViewerController
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlin.jvm.internal.Ref

/**
 * Loads each gallery image from its "imageURL" entry and lets a long press on it download the
 * image shown.
 */
class ViewerCallback(
    private val viewer: ImageViewerController,
    private val gallery: Ref.ObjectRef<StfalconImageViewer<HashMap<String, String>>?>,
) : ImageLoader<HashMap<String, String>> {
    /**
     * The long-press listener is set again on every load. It replaces any earlier listener on that
     * view.
     */
    override fun loadImage(imageView: ImageView, image: HashMap<String, String>) {
        // The image URL comes from the "imageURL" key only. Other entries in the map are not read.
        Picasso.get().load(image["imageURL"]).into(imageView)
        imageView.setOnLongClickListener(GalleryLongClickListener(gallery, viewer))
    }
}
