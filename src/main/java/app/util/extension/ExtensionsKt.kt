/*
 * Helpers for unit conversion, orientation checks, string parsing, content URIs, temp files,
 * colors, initials and image loading. Pixel conversions use the system display density, not any
 * given context's. loadIcon tries a bundled drawable by name first and falls back to a URL
 * resolved through App.sharedIconsRepository, loaded by Coil. loadDrawable always goes through the
 * repository and a freshly built ImageLoader.
 */
package app.util.extension

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.App
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.gson.Gson
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import kotlin.text.toIntOrNull

/**
 * The result is truncated toward zero, so at density 2.75, 100 px gives 36 dp.
 */
fun pxToDp(px: Float) = (px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * The result is truncated, so at density 2.75, 10 dp gives 27 px, not 27.5.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun isLandscape(activity: Activity?) = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

fun isLandscape(context: Context?) = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

fun String.substringAfterDot(): String {
    val dotIndex = this.indexOf(".")
    // Splits at the first dot, so "a.tar.gz" gives "tar.gz"; text with no dot gives an empty
    // string.
    return if (dotIndex == -1) "" else this.substring(dotIndex + 1)
}

fun Context.getFileName(uri: Uri?): String? {
    var result: String? = null
    // Only content URIs are queried for DISPLAY_NAME. Other schemes, an empty cursor or a missing
    // column fall through to the path below.
    if (uri?.scheme == "content") {
        this.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex != -1) {
                    result = cursor.getString(columnIndex)
                }
            }
        }
    }
    // A null uri leaves the result null.
    if (result == null) {
        result = uri?.path
        // Cuts after the last slash, so "/a/b.jpg" becomes "b.jpg".
        val cut = result?.lastIndexOf('/') ?: -1
        if (cut != -1) {
            result = result?.substring(cut!! + 1)
        }
    }
    return result
}

fun Context.createTempImageUri(): Uri {
    // createTempFile already creates the file, so the createNewFile call below just returns false.
    val tmpFile = File.createTempFile("tmp_image_file_", ".jpg", this.cacheDir)
    tmpFile.createNewFile()
    tmpFile.deleteOnExit()
    // The authority must match a FileProvider declared in the manifest whose paths cover the cache
    // dir; otherwise getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(applicationContext, "co.quarira.mobilemanagebac.fileprovider", tmpFile)
}

fun Context.createTempVideoUri(): Uri {
    val tmpFile = File.createTempFile("tmp_video_file_", ".mp4", cacheDir)
    tmpFile.createNewFile()
    tmpFile.deleteOnExit()
    return FileProvider.getUriForFile(applicationContext, "co.quarira.mobilemanagebac.fileprovider", tmpFile)
}

fun Any.toJson(): String = Gson().toJson(this)

val String.asUrlOrNull: URL?
    get() {
        return try {
            URL(this)
        } catch (e: MalformedURLException) {
            null
        }
    }

/**
 * Parses as a double first, so "3.9" gives 3 (truncated) and "1e3" gives 1000.
 */
fun String.toIntOrNullSafe() = this.toDoubleOrNull()?.toInt() ?: this.toIntOrNull()

/**
 * Returns null for a null receiver or unparseable text such as "12a".
 */
fun String?.toIntOrNull(): Int? = try {
    this?.toInt()
} catch (e: NumberFormatException) {
    null
} catch (e: NullPointerException) {
    null
}

fun Context.colorToHex(colorRes: Int): String {
    // Masks off the alpha so only RGB is printed as six lowercase hex digits; opaque red gives
    // "#ff0000".
    return String.format("#%06x", (0xFFFFFF and ContextCompat.getColor(this, colorRes)))
}

/**
 * Strips parentheses, then takes the uppercased first letters of the first two non-empty
 * space-separated words, so "ada (lovelace) king" gives "AL".
 */
fun getInitials(name: String?): String? {
    val normalizedName = name?.replace("(", "")?.replace(")", "")?.trim()
    // Null input, or input that is empty after trimming, is returned unchanged, so "  " comes back
    // as "  ".
    if (normalizedName.isNullOrEmpty()) return name
    val initialsBuilder = StringBuilder()
    normalizedName.split(" ").forEach {
        if (it.isNotEmpty() && initialsBuilder.length < 2) {
            initialsBuilder.append(it[0].uppercaseChar())
        }
    }
    return initialsBuilder.toString()
}

fun getDrawableResId(context: Context, name: String): Int {
    // Returns 0 when no drawable has that name, which loadIcon uses to pick the URL fallback.
    return context.resources.getIdentifier(name, "drawable", context.packageName)
}

/** Loads the image at [url] with Coil and runs [doOnSuccess] once it is shown. */
fun ImageView.load(url: String?, doOnSuccess: (() -> Unit)? = null) {
    val imageLoader = coil.Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .listener(onSuccess = { _, _ -> doOnSuccess?.invoke() })
        .build()
    imageLoader.enqueue(request)
}

fun ImageView.loadIcon(
    iconName: String,
    doOnSuccess: (() -> Unit)? = null,
) {
    val id = getDrawableResId(context, iconName)
    if (id != 0) {
        setImageResource(id)
        doOnSuccess?.invoke()
    } else {
        // A null repository leaves iconUrl null, and that null is still handed to load.
        val iconUrl = App.sharedIconsRepository?.resolveToken(iconName)
        load(iconUrl, doOnSuccess = doOnSuccess)
    }
}

suspend fun String.loadDrawable(context: Context): BitmapDrawable? {
    val iconUrl = App.sharedIconsRepository?.resolveToken(this)
    // Builds a new ImageLoader on every call rather than using the shared Coil loader that load
    // uses.
    val loader = ImageLoader.Builder(context).build()
    val request = ImageRequest.Builder(context)
        .data(iconUrl)
        .allowHardware(false)
        .build()
    // A failed request returns an ErrorResult, and a non-bitmap drawable fails the second cast;
    // the ClassCastException catch turns both into null.
    return try {
        (loader.execute(request) as SuccessResult).drawable as BitmapDrawable
    } catch (e: ClassCastException) {
        null
    }
}
