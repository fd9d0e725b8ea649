/*
 * Shows a full-screen, swipeable viewer for an array of image maps, reading each map by its
 * imageURL and title keys. An inflated overlay adds an index counter, a title, and close and share
 * buttons. show inflates the overlay, stores it in overlayView, and fills it for the start index.
 * It then builds the viewer, which loads each image with Glide and refreshes the overlay on every
 * page change. Local URIs go straight to a share chooser, while http URLs are first downloaded
 * after a storage permission request through the hosting TLActivity.
 */
package co.quarira.mobilemanagebac.ui.components.enhancements

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.downloadAsset
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.util.TLLog
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer

class ImageGallery(
    val context: Context,
    startIndex: Int,
    images: Array<HashMap<String, String>>
) {
    companion object {
        const val keyImageURL = "imageURL"
        const val keyTitle = "title"
    }

    val index: Int = startIndex
    val imgData: Array<HashMap<String, String>> = images
    /**
     * Stays null until show runs, so the safe calls make updateOverlayWithImageIndex do nothing
     * before then.
     */
    var overlayView: FrameLayout? = null

    fun show() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(
            R.layout.image_gallery_overlay,
            null
        )
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        overlayView = view as FrameLayout
        // This must follow the overlayView assignment, or the first counter and title would stay
        // empty.
        updateOverlayWithImageIndex(index)

        val imageViewer = StfalconImageViewer.Builder<HashMap<String, String>>(
            context,
            imgData
        ) { imageView, value: HashMap<String, String> ->
            TLLog.d("Image: " + value[keyImageURL])
            Glide.with(context)
                .load(value[keyImageURL])
                .placeholder(R.drawable.progress_animated)
                .into(imageView)
        }
            .withBackgroundColor(Color.rgb(0, 0, 0))
            .withStartPosition(index)
            .allowZooming(true)
            .withOverlayView(view)
            .withDismissListener {
                // On dismissal both click listeners are cleared, which drops their references to
                // the viewer.
                view.findViewById<ImageButton>(R.id.galleryCloseButton).setOnClickListener(null)
                view.findViewById<ImageButton>(R.id.galleryShareButton).setOnClickListener(null)
            }
            .withImageChangeListener {
                updateOverlayWithImageIndex(it)
            }
            .show(true)

        // Listeners are attached after show because they need the imageViewer it returns.
        view.findViewById<ImageButton>(R.id.galleryCloseButton).setOnClickListener {
            imageViewer.dismiss()
        }

        view.findViewById<ImageButton>(R.id.galleryShareButton)?.setOnClickListener {
            // The share uses the viewer's current page, not the start index, so it follows swipes.
            val filepath: Uri = Uri.parse(imgData[imageViewer.currentPosition()][keyImageURL])

            // Both branches use this callback. It hides the spinner and, only on success, opens an
            // ACTION_SEND chooser with read permission granted for the URI.
            val shareAction = { succeeded: Boolean, uri: Uri, mimeType: String ->
                view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.INVISIBLE
                if (succeeded) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, "Image")
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        type = mimeType
                    }

                    val chooser = Intent.createChooser(shareIntent, null)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(chooser)
                }
            }

            // Any string beginning with http, including https, is treated as remote.
            if (filepath.toString().startsWith("http")) {
                // Image resource is on the network, download to share.
                (context as TLActivity).execWithRequestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    20001
                ) {
                    // The spinner appears only once permission is granted, and shareAction hides
                    // it again when the download reports back.
                    view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
                    context.tlManager?.downloadAsset(filepath, shareAction)
                }
            } else {
                shareAction(true, filepath, "image/*")
            }
        }
    }

    fun updateOverlayWithImageIndex(index: Int) {
        // The counter is one-based, so index 0 of 5 images shows "1 of 5".
        overlayView?.findViewById<TextView>(R.id.galleryImageIndex)?.text = "${index + 1} of ${imgData.size}"
        // A map without a title key gives null here, which leaves the title view empty.
        overlayView?.findViewById<TextView>(R.id.galleryImageTitle)?.text = imgData[index][keyTitle]
    }
}
