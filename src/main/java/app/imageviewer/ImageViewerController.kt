/*
 * Shows a full-screen swipeable gallery of image maps, read through their "imageURL" and "title"
 * keys, with an overlay toolbar for close, share and download. show() inflates the overlay, builds
 * the StfalconImageViewer and stores it in a Ref.ObjectRef that the button listeners and
 * ViewerCallback read later. bindPage() repaints the header at start and on every page change.
 * downloadCurrentImage() serves the download button and GalleryLongClickListener. binding is
 * assigned only inside show(), so show() must run before bindPage() or downloadCurrentImage().
 */
package app.imageviewer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import app.callbacks2.ViewerCallback
import app.galrinix.GalriNixUtils
import app.ui.binding.ImageGalleryOverlayBinding
import co.quarira.mobilemanagebac.R
import app.baseactivity.BaseActivity
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlin.jvm.internal.Ref

class ImageViewerController(
    activity: BaseActivity,
    private val initialPosition: Int,
    private val images: Array<HashMap<String, String>>
) {
    /**
     * Reading this before show() throws UninitializedPropertyAccessException, and ShareImageAction
     * and ImageDownloadAction read it too.
     */
    lateinit var binding: ImageGalleryOverlayBinding
    val activity: Activity = activity

    /** Requests permission and downloads the current image. */
    fun downloadCurrentImage(gallery: StfalconImageViewer<HashMap<String, String>>) {
        val baseActivity = activity as BaseActivity
        // Resolved before the permission request, so the download targets the page that was
        // visible when the call was made.
        val imageUri = Uri.parse(images[gallery.currentPosition()]["imageURL"])
        baseActivity.requestPermissionsWithCallback(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            binding.loadingProgressBar.setVisibility(View.VISIBLE)
            GalriNixUtils.downloadAsset(baseActivity, imageUri) { _: Uri, _: String ->
                Toast.makeText(baseActivity, R.string.successfully_downloaded, Toast.LENGTH_SHORT).show()
                // The progress bar shown above stays visible until this download callback fires.
                binding.loadingProgressBar.setVisibility(View.GONE)
            }
        }
    }

    /** Inflates the overlay layout, configures the image viewer and shows it. */
    fun show() {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageGalleryOverlayBinding.bind(inflater.inflate(R.layout.image_gallery_overlay, null))

        val overlayView = binding.root
        overlayView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The guard stops images[initialPosition] from being read on an empty array; a nonempty
        // array still needs initialPosition within its range.
        if (images.isNotEmpty()) bindPage(initialPosition)

        // Holder lets ViewerCallback and the click listeners, all created before build(), reach
        // the viewer once it exists.
        val galleryRef = Ref.ObjectRef<StfalconImageViewer<HashMap<String, String>>?>()
        val urls = images.toMutableList()
        val config = StfalconImageViewer.Builder(activity, urls, ViewerCallback(this, galleryRef))
            .withBackgroundColor(Color.BLACK)
            .withStartPosition(initialPosition)
            .withOverlayView(overlayView)
            .withImageChangeListener { position: Int -> bindPage(position) }

        // When the activity is finishing, no viewer is built and no button listeners are set.
        if (!activity.isFinishing) {
            val gallery = config.build()
            // An empty list still builds a gallery and wires the buttons, but the gallery is never
            // shown.
            if (urls.isNotEmpty()) {
                gallery.show(true)
            } else {
                Log.w(activity.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
            }
            galleryRef.element = gallery

            binding.toolbar.setNavigationOnClickListener { galleryRef.element?.dismiss() }
            binding.flMenuShare.setOnClickListener {
                // The early return covers a click that arrives before galleryRef has been set.
                val current = galleryRef.element ?: return@setOnClickListener
                val baseActivity = activity as BaseActivity
                val imageUri = Uri.parse(images[current.currentPosition()]["imageURL"])
                // Downloads the image first, then hands it to the share chooser
                baseActivity.requestPermissionsWithCallback(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    ImageDownloadAction(this, baseActivity, imageUri, ShareImageAction(this))
                )
            }
            binding.flMenuDownload.setOnClickListener { galleryRef.element?.let { downloadCurrentImage(it) } }
        }
    }

    /** Repaints the header to match the visible gallery page. */
    fun bindPage(position: Int) {
        val currentImage = images[position]
        // Position is zero-based, so page 0 of 3 reads "1 of 3".
        binding.toolbar.title = "${position + 1} of ${images.size}"
        binding.galleryImageTitle.text = currentImage["title"]
        binding.flMenuDownload.isVisible = (currentImage["imageURL"].orEmpty())
            .run { !startsWith("content://") && !startsWith("file://") }
    }
}
