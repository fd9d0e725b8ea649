/*
 * Produces bitmaps for file previews: a fixed-size icon chosen by file extension, a downsized
 * image loaded from a Uri, a JPEG-recompressed copy, and an EXIF-based rotation. For icons, the
 * extension maps to a category, and the category forms a drawable resource name that is resolved
 * by reflection. That drawable is then rasterized and scaled. getBitmapDegree reads the rotation
 * that rotateBitmapByDegree can apply. Apart from the constant extension map, the class holds no
 * state.
 */
package co.quarira.mobilemanagebac.ui.components.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.quarira.mobilemanagebac.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import timber.log.Timber

class PreviewImageGenerator {

    /**
     * Keys are lowercase and matched exactly, so an extension such as "PNG" falls through to the
     * unknown icon.
     */
    private val extensionMap = hashMapOf(
        "3gp" to "audio",
        "aac" to "audio",
        "flac" to "audio",
        "mp3" to "audio",
        "mp2" to "audio",
        "m4r" to "audio",
        "wma" to "audio",
        "wav" to "audio",
        "webm" to "audio",
        "vox" to "audio",
        "ogg" to "audio",
        "oga" to "audio",
        "mpg" to "video",
        "mov" to "video",
        "mpeg" to "video",
        "mp4" to "video",
        "m4a" to "video",
        "m4v" to "video",
        "avi" to "video",
        "js" to "code",
        "css" to "code",
        "html" to "code",
        "pas" to "code",
        "bas" to "code",
        "cpp" to "code",
        "swift" to "code",
        "py" to "code",
        "zip" to "compressed",
        "7z" to "compressed",
        "rar" to "compressed",
        "pdf" to "pdf",
        "pptx" to "presentation",
        "keynote" to "presentation",
        "xls" to "spreadsheet",
        "xlsx" to "spreadsheet",
        "csv" to "spreadsheet",
        "numbers" to "spreadsheet",
        "doc" to "document",
        "docx" to "document",
        "txt" to "document",
        "rtf" to "document",
        "pages" to "document",
        "bmp" to "image",
        "gif" to "image",
        "svg" to "image",
        "ai" to "image",
        "psd" to "image",
        "eps" to "image",
        "png" to "image",
        "jpg" to "image",
        "jpeg" to "image",
        "tiff" to "image",
        "tif" to "image",
        "webp" to "image",
    )

    fun getPreviewIcon(context: Context, extension: String): Bitmap {
        Timber.d(extension)
        // For example, "pdf" resolves to R.drawable.filetype_pdf and "m4a" to filetype_video. If
        // the reflected name is absent, getResId returns -1, which is passed on unchanged.
        val icon = if (extensionMap.containsKey(extension)) getResId("filetype_${extensionMap[extension]}", R.drawable::class.java) else R.drawable.filetype_unknown
        return this.getBitmapFromVectorDrawable(context, icon)
    }

    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(context, drawableId)

        // mutate() keeps drawing on this instance from altering state that other users of the same
        // resource share.
        drawable = DrawableCompat.wrap(drawable!!).mutate()

        val bitmap =
            Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // Always 128×128 with filtering, whatever the drawable's aspect ratio.
        val lastBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true)

        return lastBitmap
    }

    private fun getResId(resName: String, c: Class<*>): Int {
        return try {
            Timber.d(resName)
            val idField = c.getDeclaredField(resName)
            // The R.drawable fields are static ints, so the receiver object passed to getInt is
            // ignored. Any lookup or access exception yields -1.
            idField.getInt(idField)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Loads asynchronously through Glide, tied to the activity's lifecycle. A successful bitmap
     * goes to method and a failure calls failListener, while a clear only logs.
     */
    fun getBitmapFormUri(ac: Activity, uri: Uri, method: (Bitmap) -> Unit, failListener: () -> Unit) {
        val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                Timber.d("Cleared")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Timber.d("Load failed")
                failListener()
            }

            override fun onResourceReady(bt: Bitmap, transition: Transition<in Bitmap>?) {
                method(bt)
            }
        }

        val options: RequestOptions =
            RequestOptions()
                .override(480, 800)
        // applyDefaultRequestOptions sets the 480×800 size on this activity's request manager, so
        // later loads through that manager also inherit it.
        Glide.with(ac)
            .applyDefaultRequestOptions(options)
            .asBitmap()
            .load(uri).into(target)
    }

    // Compressing bitmap image to make size lower
    fun compressImage(image: Bitmap): Bitmap? {
        // Uses quality 100 at first, so images already at or under 100KB are re-encoded once at
        // full quality.
        val baos = ByteArrayOutputStream()
        image.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            baos
        ) // Compressing to JPEG format with a quality of 100 (best quality)
        // Quality drops by 10 per pass until the JPEG is at most 100KB. The first pass repeats
        // quality 100. An image still too large at quality 0 is returned at quality 0.
        var options = 100
        // The size check uses integer division, so a result of 103,423 bytes (100 after dividing
        // by 1024) already counts as small enough.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) { // Size is greater than 100KB
            // Clearing baos
            baos.reset()
            // Compressing to JPEG format
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            // Decreasing the options that will be used for compression
            options -= 10
        }
        // decodeStream may return null for undecodable data, which is why the result is nullable.
        return BitmapFactory.decodeStream(
            ByteArrayInputStream(baos.toByteArray()),
            null,
            null
        ) // recreating the bitmap
    }

    //region getBitmapDegree
    fun getBitmapDegree(path: String?): Int {
        var degree = 0
        try {
            // A null path is replaced by an empty string. Any IOException from reading leaves
            // degree at 0.
            val exifInterface = ExifInterface(path ?: "")
            // Normal, flipped and transposed orientations all leave degree at 0.
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Timber.d("Degree $degree")
        return degree
    }
    //endregion

    //region rotateBitmapByDegree
    fun rotateBitmapByDegree(bm: Bitmap, degree: Int): Bitmap {
        var returnBm: Bitmap? = null

        // Create a matrix for rotation manipulation
        val matrix = Matrix()
        // Rotate the bitmap
        matrix.postRotate(degree.toFloat())

        try {
            // Rotates the whole bitmap with filtering. On OutOfMemoryError, returnBm stays null
            // and the input is returned unrotated.
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        } catch (ignored: OutOfMemoryError) {
        }
        if (returnBm == null) {
            returnBm = bm
        }
        // bm is recycled only when a distinct bitmap came back, so callers must not use the input
        // afterwards in that case.
        if (bm != returnBm) {
            bm.recycle()
        }
        return returnBm!!
    }
    //endregion
}
