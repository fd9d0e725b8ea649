// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves.
package com.stfalcon.imageviewer.listeners

/** Called when the image viewer closes. */
fun interface OnDismissListener {
    fun onDismiss()
}
