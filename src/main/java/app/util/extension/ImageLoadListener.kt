/*
 * Reacts to the result of a Coil request made for one ImageView; start and cancel events use the
 * listener's default handling.
 */
package app.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * An error shows the stored drawable; a success runs the optional callback.
 */
internal class ImageLoadListener(
    private val imageView: ImageView,
    private val drawable: Drawable,
    private val callback: (() -> Unit)?
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The fallback drawable is set directly, whatever the request itself did on failure.
        imageView.setImageDrawable(drawable)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // A null callback means nothing happens on success.
        callback?.invoke()
    }
}
