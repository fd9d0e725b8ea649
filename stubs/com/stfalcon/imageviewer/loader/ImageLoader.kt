// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** Loads one image of the viewer's list into the image view that shows it. */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
