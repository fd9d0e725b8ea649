/*
 * Adapts a Glide load to two plain callbacks: a ready bitmap goes to onSuccess and a failed load
 * to onFailure. Clearing only logs, because this target keeps no reference to the bitmap that
 * would need releasing.
 */
package share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import timber.log.Timber

class BitmapTarget(onFailure: () -> Unit, onSuccess: (Bitmap) -> Unit) : CustomTarget<Bitmap>() {
    private val onFailure: () -> Unit = onFailure
    private val onSuccess: (Bitmap) -> Unit = onSuccess

    override fun onLoadCleared(drawable: Drawable?) {
        Timber.d("Cleared")
    }

    override fun onLoadFailed(drawable: Drawable?) {
        Timber.d("Load failed")
        onFailure()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onSuccess(resource)
    }
}
