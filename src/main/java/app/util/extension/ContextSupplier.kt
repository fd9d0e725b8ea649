/*
 * On each call, returns the Coil image loader for the ImageView's current context.
 */
package app.util.extension

import android.widget.ImageView
import coil.ImageLoader
import coil.imageLoader

internal class ContextSupplier(private val imageView: ImageView) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return imageView.context.imageLoader
    }
}
