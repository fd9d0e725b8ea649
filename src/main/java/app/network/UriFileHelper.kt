/*
 * Works on content Uris through the app's ContentResolver: it copies one into a temp file in the
 * cache directory, hashes its bytes, and reads its display name, size and MIME type.
 * copyUriToTempFile calls getMimeType to choose the temp file's suffix. The other methods each
 * open their own stream or run their own query.
 */
package app.network

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import co.quarira.mobilemanagebac.R
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import app.ui2.ResourceHelper

class UriFileHelper(
    private val context: Context,
    private val resourceManager: ResourceHelper
) {

    internal val contentResolver: ContentResolver = context.contentResolver

    fun copyUriToTempFile(uri: Uri, key: String): File {
        // If openInputStream returns null, the temp file is still created and returned, but empty.
        return contentResolver.openInputStream(uri).use { inputStream ->
            val type = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(uri))
            // The suffix is added without a dot. For example, key "doc" with type "pdf" gives a
            // name like doc123pdf. A key shorter than three characters makes createTempFile throw.
            val tempFile = File.createTempFile(key, type ?: "", context.cacheDir)
            FileOutputStream(tempFile).use { outputStream ->
                inputStream?.copyTo(outputStream)
            }
            tempFile
        }
    }

    fun computeMd5(uri: Uri): String {
        val md5: MessageDigest = MessageDigest.getInstance("MD5")
        val md5Hash: String? = contentResolver.openInputStream(uri)?.use { inputStream ->
            val buffer = ByteArray(8192 * 1024)
            while (true) {
                val count = inputStream.read(buffer)
                // read returns -1 at end of stream, and a count of 0 also ends the loop.
                if (count <= 0) break
                md5.update(buffer, 0, count)
            }
            // The 16-byte digest becomes a 24-character Base64 string.
            Base64.encodeToString(md5.digest(), 2)
        }

        // Gives an empty string when the stream cannot be opened.
        return md5Hash ?: ""
    }

    fun queryDisplayName(uri: Uri): String {
        // Falls back in order: first the _display_name column unless it is null or empty, then the
        // text after the last slash of uri.path (the whole path if it has no slash, so
        // "/docs/a.pdf" gives "a.pdf"), and finally the untitled string.
        return contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
            ?.let { cursor ->
                cursor.use { c ->
                    c.getColumnIndex("_display_name").also { c.moveToFirst() }
                        .let(c::getString)
                        ?.ifEmpty { null }
                }
            } ?: uri.path?.let { it.substringAfterLast('/', it) }
        ?: resourceManager.getString(R.string.untitled)
    }

    fun querySize(uri: Uri): Long {
        var size: Long? = null
        contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use {
            // The column index is read before moveToFirst and used after it. size stays null when
            // the query returns null.
            size = it.getLong(it.getColumnIndex("_size").also { _ -> it.moveToFirst() })
        }

        return size ?: -1L
    }

    fun getMimeType(uri: Uri): String {
        return contentResolver.getType(uri) ?: ""
    }
}
