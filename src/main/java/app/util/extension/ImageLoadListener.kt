package app.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import pq.e_2
import pq.g_2
import pq.p_2

/**
 * b shows the stored drawable; c runs the optional callback.
 */
internal class ImageLoadListener(
    private val imageView: ImageView,
    private val drawable: Drawable,
    private val callback: (() -> Unit)?
) : g_2.b_2 {

    override fun b(request: g_2, result: e_2) {
        imageView.setImageDrawable(drawable)
    }

    override fun c(request: g_2, result: p_2) {
        callback?.invoke()
    }
}
