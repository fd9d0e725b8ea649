// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves.
package com.stfalcon.imageviewer.listeners

/** Called with the position of the image the viewer now shows. */
fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
