package app.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/**
 * Loads the image at [url] with Coil. The placeholder drawable, or else the placeholder resource,
 * shows while loading and stays when there is no image or it fails to load.
 */
fun ImageView.loadImage(
    url: String?,
    placeholderDrawable: Drawable? = null,
    @DrawableRes placeholderRes: Int? = null,
    transformation: List<Transformation> = emptyList(),
) {
    load(url) {
        when {
            // A drawable wins over a resource when both are given; with neither, Coil's own
            // defaults apply.
            placeholderDrawable != null -> {
                placeholder(placeholderDrawable)
                // The same drawable is set for error and fallback, so a failed load or a null url
                // leaves the placeholder showing.
                error(placeholderDrawable)
                fallback(placeholderDrawable)
            }
            placeholderRes != null -> {
                placeholder(placeholderRes)
                error(placeholderRes)
                fallback(placeholderRes)
            }
        }
        // An empty list applies no transformation, and the image shows as it was loaded.
        transformations(transformation)
    }
}

/**
 * Loads [avatar] cropped to a circle, with [placeholder] shown while loading and when there is no
 * photo.
 */
fun ImageView.loadAvatar(avatar: String?, placeholder: Drawable?) =
    loadImage(avatar, placeholder, transformation = listOf(CircleCropTransformation()))

/** Loads [url] with the given [transformation]s, showing [placeholderDrawable] until and unless it loads. */
fun ImageView.loadImage(url: String?, transformation: List<Transformation>, placeholderDrawable: Drawable?) =
    loadImage(url, placeholderDrawable, transformation = transformation)
