/*
 * Turns file extensions into fixed-size file-type icon bitmaps and prepares images by loading,
 * recompressing and rotating them. getPreviewIcon maps an extension to a category and builds a
 * drawable name from it. It then resolves that name by reflection on R.drawable and rasterizes the
 * drawable with getBitmapFromVectorDrawable. getBitmapDegree reads an EXIF rotation angle that
 * rotateBitmapByDegree can apply. The only state is the read-only extension table.
 */
package co.quarira.mobilemanagebac.util.view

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
import java.lang.reflect.Field

import timber.log.Timber

class PreviewImageGenerator {

    /**
     * Keys are matched exactly, so "PNG" or ".png" is not found. Each value is the suffix of a
     * drawable name, so "pdf" becomes filetype_pdf.
     */
    private val extensionMap: HashMap<String, String> = hashMapOf(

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
        // Example: "mp3" maps to "audio", so the drawable looked up is filetype_audio. Extensions
        // missing from the table use filetype_unknown. getResId returns -1 when no field has the
        // built name.
        return getBitmapFromVectorDrawable(context, when {
            extensionMap.containsKey(extension) -> {
                getResId("filetype_${extensionMap[extension]}", R.drawable::class.java)
            }
            else -> R.drawable.filetype_unknown
        })
    }

    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // Wrapping and mutating keep tint or bounds changes off other users of the same resource.
        // A null drawable throws here.
        val wrappedDrawable = DrawableCompat.wrap(drawable!!).mutate()
        // The drawable is drawn at its intrinsic pixel size and then scaled to 128x128 regardless
        // of aspect ratio.
        val output = Bitmap.createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
        wrappedDrawable.draw(canvas)
        return Bitmap.createScaledBitmap(output, 128, 128, true)
    }

    private fun getResId(resName: String?, c: Class<*>): Int {
        return try {
            Timber.d(resName)
            // Reads the generated static int constant by field name. For a static field, getInt
            // ignores its argument. A null name or a missing field is caught below and gives -1.
            val idField: Field = c.getDeclaredField(resName!!)
            idField.getInt(idField)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getBitmapFormUri(ac: Activity, uri: Uri, method: (Bitmap) -> Unit, failListener: () -> Unit) {
        // method receives the decoded bitmap and failListener runs on failure. Clearing only logs.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                method(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                Timber.d("Cleared")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Timber.d("Load failed")
                failListener()
            }
        }
        // The request is tied to the activity's lifecycle. override(480, 800) asks Glide for a
        // bitmap sized to those bounds rather than the full-size image.
        Glide.with(ac)
            .applyDefaultRequestOptions(RequestOptions().override(480, 800))
            .asBitmap()
            .load(uri)
            .into(target)
    }

    fun compressImage(image: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()//Compress image
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)//Save bitmap to stream
        var options = 100
        // Integer division means the loop stops once the output is under 102400 bytes. The first
        // pass repeats quality 100, then 90, 80 and so on. Example: a 150000-byte result gives
        // 146, which is over 100, so the image is encoded again.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) {  //Loop if compressed picture is greater than 100kb, than to compression
            baos.reset() //Reset baos is empty baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            // If the data still exceeds the limit at low quality, this goes to zero and then
            // negative, and the loop stops keeping the quality zero output.
            options -= 10 //The interval 10 every time
        }
        val isBm = ByteArrayInputStream(baos.toByteArray()) //Assign compressed image data to ByteArrayInputStream
        // Returns a new bitmap decoded from the JPEG bytes, so it carries compression artifacts.
        // The input bitmap is not recycled.
        return BitmapFactory.decodeStream(isBm, null, null)
    }

    fun getBitmapDegree(path: String?): Int {
        var degree = 0
        try {
            // A null path becomes an empty string. Any IOException while reading leaves the degree
            // at 0.
            val exifInterface = ExifInterface(path ?: "")
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three pure rotations are mapped. Flipped or transposed orientations and a
            // missing tag all give 0.
            when (orientation) {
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

    fun rotateBitmapByDegree(bm: Bitmap, degree: Int): Bitmap {
        var returnBm: Bitmap? = null
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        try {
            // For 90 or 270 the width and height swap. With a zero angle Android may return bm
            // itself.
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            // fall back to the original bitmap below
        }
        if (returnBm == null) {
            returnBm = bm
        }
        // The input is recycled only when a distinct bitmap was produced, so callers must not
        // reuse bm in that case. After an OutOfMemoryError the original is returned intact.
        if (bm != returnBm) {
            bm.recycle()
        }
        return returnBm
    }
}
