package app.util

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import okhttp3.internal.toHexString
import java.util.Locale

/** Returns the display name of a content URI, falling back to the last path segment. */
fun Context.getFileName(uri: Uri): String = run {
    var name: String? = null
    if (uri.scheme.equals("content")) {
        contentResolver.query(uri, null, null, null, null)?.run {
            try {
                try {
                    if (moveToFirst()) {
                        getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it != -1 }?.run {
                            name = getString(this)
                        }
                    }
                } catch (e: SecurityException) {
                    Log.e("getFileName", "SecurityException URI $uri")
                }
            } finally {
                close()
            }
        }
    }
    // Runs only when the content query gave no display name, including for non-content schemes.
    name ?: try{
        uri.path.run{
            // A null or empty path gives "", so "Untitled" is returned only if the path read
            // throws.
            name = if(isNullOrEmpty()) ""
            else this.substring(this.lastIndexOf('/') + 1)
        }
    }catch(e:NullPointerException){
        Log.e("getFileName","Uri path is null")
    }
    name ?: "Untitled"
}

/** Converts a quoted "rgb(r, g, b)" string to "#RRGGBB", or "#FFFFFF" if it cannot be split into three parts. */
fun rgbToHex(rgbColor: String): String {
    // Expects exactly ", " between parts; "rgb(1,2,3)" stays one part and yields "#FFFFFF".
    val parts = rgbColor.replace("\"rgb(", "").replace(")\"", "").split(", ")
    var hex = "#FFFFFF"
    if (parts.size == 3) {
        // toInt throws NumberFormatException on non-numeric parts.
        hex = Color.rgb(
            parts[0].toInt(),
            parts[1].toInt(),
            parts[2].toInt()
        ).toHexString()
        // The alpha byte "ff" becomes the leading '#'
        val hexIndex = hex.indexOf("ff")
        // Color.rgb always sets alpha to 255, so the hex string starts with "ff"; if a channel
        // also holds ff, indexOf still finds the leading alpha first.
        if (hexIndex >= 0) hex = hex.replaceRange(hexIndex, hexIndex + 2, "#").toString()
        hex = hex.uppercase(Locale.ROOT)
    }
    return hex
}
