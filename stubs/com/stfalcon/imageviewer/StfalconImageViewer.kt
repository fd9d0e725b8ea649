// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

/**
 * Full-screen image viewer: a dialog with a pager of the given images, each filled by the
 * [ImageLoader], with an optional overlay view above them.
 */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private var pager: ViewPager2? = null
    private var dialog: Dialog? = null

    /** Position of the image on screen. */
    fun currentPosition(): Int = pager?.currentItem ?: builder.startPosition

    /**
     * The animate argument is ignored in this stub and the dialog simply appears, whereas the
     * library can animate the viewer's opening.
     */
    fun show(animate: Boolean = true) {
        val context = builder.context
        val pager = ViewPager2(context).apply {
            setBackgroundColor(builder.backgroundColor)
            adapter = ImagesAdapter(builder.images, builder.imageLoader)
            setCurrentItem(builder.startPosition.coerceIn(0, (builder.images.size - 1).coerceAtLeast(0)), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    builder.imageChangeListener?.onImageChange(position)
                }
            })
        }
        val root = FrameLayout(context)
        root.addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
        builder.overlayView?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            root.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(root)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
        this.pager = pager
        this.dialog = dialog
        dialog.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private class ImagesAdapter<T>(
        private val images: List<T>,
        private val loader: ImageLoader<T>,
    ) : RecyclerView.Adapter<ImagesAdapter.Holder>() {

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return Holder(imageView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            loader.loadImage(holder.imageView, images[position])
        }

        override fun getItemCount(): Int = images.size
    }

    /** Collects the images, their loader and the viewer's options. */
    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>,
    ) {
        constructor(context: Context, images: Array<T>, imageLoader: ImageLoader<T>) :
            this(context, images.toList(), imageLoader)

        internal var backgroundColor: Int = Color.BLACK
        internal var startPosition: Int = 0
        /**
         * This stub stores zoomingAllowed but never reads it, and each image sits in a plain
         * ImageView that cannot zoom, unlike the library, which lets the user zoom into images
         * while zooming is allowed.
         */
        internal var zoomingAllowed: Boolean = true
        internal var overlayView: View? = null
        internal var dismissListener: OnDismissListener? = null
        internal var imageChangeListener: OnImageChangeListener? = null

        fun withBackgroundColor(color: Int): Builder<T> = apply { backgroundColor = color }

        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }

        fun allowZooming(allowed: Boolean): Builder<T> = apply { zoomingAllowed = allowed }

        fun withOverlayView(view: View?): Builder<T> = apply { overlayView = view }

        fun withDismissListener(listener: OnDismissListener?): Builder<T> = apply { dismissListener = listener }

        fun withImageChangeListener(listener: OnImageChangeListener?): Builder<T> =
            apply { imageChangeListener = listener }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)

        fun show(animate: Boolean = true): StfalconImageViewer<T> = build().also { it.show(animate) }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
