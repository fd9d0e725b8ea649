/*
 * Shows a full-screen, zoomable viewer over a list of image maps, each read by the title and
 * imageURL keys, opening at a given index. show() inflates an overlay and stores it in
 * overlayView, so updateOverlayWithImageIndex can write the "n of m" counter and the title, first
 * for the start index and then on each page change. It then builds the viewer, with Picasso
 * loading each URL. The close and share buttons are wired after the viewer exists, and dismissing
 * the viewer removes those handlers. Sharing downloads http URLs first, after a storage permission
 * request, and shares any other URI directly.
 */
package co.quarira.mobilemanagebac.components.enhancements

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.downloadAsset
import co.quarira.mobilemanagebac.activities.TLActivity
import co.quarira.mobilemanagebac.util.TLLog

import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener

import java.util.HashMap

/**
 * When sharing a URL that starts with "http", context must be a TLActivity, because the share
 * handler casts it.
 */
class ImageGallery(context: Context, startIndex: Int, images: Array<HashMap<String,String>>) {

    companion object {
        const val keyTitle = "title"
        const val keyImageURL = "imageURL"
    }

    val context = context
    val index = startIndex

    val imgData = images
    /**
     * Null until show() runs, so updateOverlayWithImageIndex does nothing before then.
     */
    var overlayView : FrameLayout? = null

    fun show() {

        val inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.image_gallery_overlay, null)
        val lp : FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        view.layoutParams = lp
        // The cast throws if the root of the layout is not a FrameLayout.
        overlayView = view as FrameLayout

        // Fills the overlay for the starting image before the viewer appears. Later pages are
        // handled by the image change listener.
        updateOverlayWithImageIndex(index)

        val viewer = StfalconImageViewer.Builder<HashMap<String,String>>(
            context,
            imgData,
            { imageView, image ->
                TLLog.d("Image: ${image[keyImageURL]}")
                Picasso.get().load(image[keyImageURL]).placeholder(R.drawable.progress_animated).into(imageView)
            })
            .withBackgroundColor(Color.BLACK)
            .withStartPosition(index)
            .allowZooming(true)
            .withOverlayView(view)
            .withDismissListener(object : OnDismissListener {
                override fun onDismiss() {
                    // Drops the click handlers that capture viewer, so the dismissed viewer can no
                    // longer be reached from the overlay.
                    view.findViewById<ImageButton>(R.id.galleryCloseButton).setOnClickListener(null)
                    view.findViewById<ImageButton>(R.id.galleryShareButton).setOnClickListener(null)
                }
            })
            .withImageChangeListener(object : OnImageChangeListener {
                override fun onImageChange(pos: Int) {
                    updateOverlayWithImageIndex(pos)
                }
            })
            .show(true)

        // Set after show() because the handler needs the viewer reference that show() returns.
        view.findViewById<ImageButton>(R.id.galleryCloseButton).setOnClickListener {
            viewer.dismiss()
        }

        view.findViewById<ImageButton>(R.id.galleryShareButton)?.setOnClickListener {
            // Uses the page showing now, not startIndex.
            val uri = Uri.parse(imgData[viewer.currentPosition()][keyImageURL])

            // Hides the spinner on every outcome. Only on success does it build an ACTION_SEND
            // intent with the stream and MIME type. It grants read permission on both the intent
            // and the chooser so the receiving app can open the URI.
            val completeOnMain = {success: Boolean, theUri: Uri?, type: String? ->
                view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.INVISIBLE
                if (success) {
                    var intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Image")
                    intent.putExtra(Intent.EXTRA_STREAM, theUri)
                    intent.type = type
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(chooser)
                }
            }

            // Remote images are downloaded first, local ones are shared directly
            if (uri.toString().startsWith("http")) {
                val activity = (context as TLActivity)
                // The download starts only inside the callback passed here. If tlManager is null,
                // nothing is downloaded.
                activity.execWithRequestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1234) {
                    view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
                    activity.tlManager?.let { tlManager ->
                        downloadAsset(tlManager, uri, completeOnMain)
                    }
                }
            } else {
                completeOnMain.invoke(true, uri, "image/*")
            }
        }

    }

    /**
     * Worked example: index 2 with 5 images shows "3 of 5". index must lie within imgData, and a
     * map without a title key sets the title text to null.
     */
    fun updateOverlayWithImageIndex(index: Int) {
        this.overlayView?.findViewById<TextView>(R.id.galleryImageIndex)?.let { titleTextView ->
            titleTextView.text = "${index+1} of ${this.imgData.size}"
        }
        this.overlayView?.findViewById<TextView>(R.id.galleryImageTitle)?.let { titleTextView ->
            titleTextView.text = this.imgData[index][keyTitle]
        }
    }
}
