package co.quarira.mobilemanagebac.util.extension

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.text.CharacterIterator
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Date
import java.util.Locale

/**
 * Temporary copies the file in the cacheDir of the app, using the origin file name
 * @return File, get the file from [FileProvider.getUriForFile] to get the corresponding Uri
 */
fun Context.createTempFile(originalUri: Uri): File {
    contentResolver.openFileDescriptor(originalUri, "r", null)

    return createTempFile(originalUri, getFileName(originalUri))
}
/**
 * Temporary copies the file in the cacheDir of the app
 * @param fileName, its extension is used for the temporary file
 * @return File, get the file from [FileProvider.getUriForFile] to get the corresponding Uri
 */
fun Context.createTempFile(originalUri: Uri, fileName: String): File {
    // If the provider gives no descriptor, an empty temp file in the default temp directory is
    // returned instead of throwing.
    val descriptor = contentResolver.openFileDescriptor(originalUri, "r", null) ?: return File.createTempFile(
        "",
        ""
    )

    val fis = FileInputStream(descriptor.fileDescriptor)

    // The extension starts at the first dot, so "report.final.pdf" yields ".final.pdf".
    val fileExtension = if (fileName.contains(".")) fileName.substring(fileName.indexOf(".")) else ""

    val cache = File.createTempFile("upload", fileExtension, cacheDir)

    // The copy closes both streams, so the descriptor's stream is not reused after this call.
    copyFileStream(fis, FileOutputStream(cache))

    return cache
}

fun Context.writeTextToFile(fileName: String, text: String?) : File {
    // createTempFile appends random digits, so two shares in the same minute still get distinct
    // files.
    val cache = File.createTempFile("${fileName}_", ".txt", cacheDir)

    // Appends the string to the file.
    val writer = BufferedWriter(FileWriter(cache, true))

    // A null text is written as the four characters "null" by Writer.append.
    writer.append(text)
    writer.newLine()
    writer.close()

    return cache
}

fun Context.getFileName(uri: Uri): String {
    var result: String? = null
    if (uri.scheme == "content") {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } finally {
            cursor?.close()
        }
    }

    // Falls back when the scheme is not content, the cursor is empty, or the name column is null.
    if (result == null) result = "Untitled"
    return result
}

fun Context.getTempName(prefix: String, extension: String) : String {
    return "${prefix}_${SimpleDateFormat("dd.MM.yyyy_HH_mm", Locale.getDefault())
        .format(Date(System.currentTimeMillis()))}.${extension}"
}

fun Context.getSize(uri: Uri): String? {
    var fileSize: String? = null
    val cursor = contentResolver
        .query(uri, null, null, null, null, null)
    cursor.use {
        // moveToFirst() returns false if the cursor has 0 rows. Very handy for
        // "if there's anything to look at, look at it" conditionals.
        if (it != null && it.moveToFirst()) {

            val columnIndex = it.getColumnIndex(OpenableColumns.SIZE)
            // If the size is unknown, the value stored is null. But since an
            // int can't be null in Java, the behavior is implementation-specific,
            // which is just a fancy term for "unpredictable". So as
            // a rule, check if it's null before assigning to an int. This will
            // happen often: The storage API allows for remote files, whose
            // size might not be locally known.
            if (!it.isNull(columnIndex)) {
                // Technically the column stores an int, but cursor.getString()
                // will do the conversion automatically.
                fileSize = humanReadableByteCountSI(it.getString(columnIndex)?.toLong() ?: 0L)
            }
        }
    }

    return fileSize
}

fun Context.getFileNameFromUri(uri: Uri): String? {
    var result: String? = null
    if (uri.scheme == "content") {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } finally {
            cursor?.close()
        }
    }
    // For non-content URIs the last path segment is used; a null path makes the !! throw.
    if (result == null) {
        result = uri.path
        val cut: Int? = result!!.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut!! + 1)
        }
    }
    return result
}

fun humanReadableByteCountSI(bytes: Long): String? {
    var bytes = bytes
    if (-1000 < bytes && bytes < 1000) {
        return "$bytes B"
    }
    val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
    // Uses 999950 rather than 1000000 so rounding to one decimal never prints "1000.0 kB"; 999950
    // bytes shows as "1.0 MB".
    while (bytes <= -999950 || bytes >= 999950) {
        bytes /= 1000
        ci.next()
    }
    // bytes now holds thousands of the current unit, so dividing by 1000.0 gives the displayed
    // value.
    return java.lang.String.format("%.1f %cB", bytes / 1000.0, ci.current())
}

private fun copyFileStream(inputStream: FileInputStream, outputStream: FileOutputStream) {
    // transferTo may copy fewer bytes than requested in a single call; the result is not checked.
    val input = inputStream.getChannel()
    val output = outputStream.getChannel()
    val size: Long = input.size() // retrieve size of input file
    input.transferTo(0, size, output)
    input?.close()
    outputStream?.close()
    inputStream?.close()
}
