package share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import timber.log.Timber

/**
 * Bridges image-load results to the share handlers: failure resets previews, success adds a
 * preview bitmap.
 */
class BitmapTarget(onFailure: ShareResetHandler, onSuccess: ImageLoadedHandler) : `is`.c_2<Bitmap>() {
    private val onFailure: () -> Unit = onFailure
    private val onSuccess: (Bitmap) -> Unit = onSuccess

    override fun h(drawable: Drawable?) {
        // Clearing only logs, so it never counts toward the loaded images.
        Timber.d("Cleared")
    }

    override fun i(drawable: Drawable?) {
        Timber.d("Load failed")
        onFailure()
    }

    override fun c(resource: Bitmap) {
        onSuccess(resource)
    }
}
