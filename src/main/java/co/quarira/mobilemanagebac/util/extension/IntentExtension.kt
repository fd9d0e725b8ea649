/*
 * Turns an incoming share intent into a read-only list of SharedFile entries. A multi-item send
 * maps every stream Uri in order. A single send writes any shared text to a text file in the cache
 * directory and adds any single stream Uri. Any other action gives an empty list.
 */
package co.quarira.mobilemanagebac.util.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import co.quarira.mobilemanagebac.data.entity.SharedFile

fun Intent.extractSharedFiles(context: Context): List<SharedFile> {
    val result = mutableListOf<SharedFile>()
    when {
        action == Intent.ACTION_SEND_MULTIPLE -> {
            result.addAll(getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                ?.map { it as Uri }
                ?.map { uri -> SharedFile(context, uri) } ?: mutableListOf())
        }
        action == Intent.ACTION_SEND -> {
            if (hasExtra(Intent.EXTRA_TEXT)) {
                val text = getStringExtra(Intent.EXTRA_TEXT)
                val fileName = context.getTempName("shared_text", "txt")
                val tempFile = context.writeTextToFile(fileName, text)
                val uri = Uri.fromFile(tempFile)

                // The size is the SI label of the written file, e.g. 1500 bytes gives "1.5 kB".
                result.add(
                    0,
                    SharedFile(uri, fileName, humanReadableByteCountSI(tempFile.length()) ?: "", "text/plain"),
                )
            }
            // Also inserted at index 0, so when both extras are present the stream entry comes
            // before the text entry.
            if (hasExtra(Intent.EXTRA_STREAM)) {
                (getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                    result.add(0, SharedFile(context, uri))
                }
            }
        }
    }

    return result.toList()
}
