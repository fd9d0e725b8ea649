/*
 * Streams files from URIs or a byte array into a web form element in the activity's WebView by
 * calling tlManager JavaScript functions. Each load runs an init script first. Then streamInput
 * reads chunks, base64-encodes them and sends them one at a time, reading the next chunk only
 * after the previous call's callback. At end of stream, assignFormSubmitFile gets the name and the
 * size added up so far, and a "true" result moves on to the next file. All scripts go through
 * execJavascript, and the per-file arrays are replaced on every assign call.
 */
package co.quarira.mobilemanagebac.ui.activities.support

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import android.webkit.WebView
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.util.Base64

class FormUploadDelegate(
    private val activity: TLActivity,
    var elementId: String
) {

    /**
     * Checked by streamFiles before opening each file. assignFiles resets it to false, and a URI
     * that cannot be opened sets it to true.
     */
    var cancelled: Boolean = false
    var allowMultiSelect = false
    /**
     * 128 KiB, used both as the buffered stream size and the read buffer, so one
     * addFormSubmitFileData call carries at most 131072 bytes.
     */
    val chunkSize = 128 * 1024
    private var fileUris: Array<Uri> = arrayOf()
    private var fileNames: Array<String> = arrayOf()
    private var mimeTypes: Array<String> = arrayOf()
    /**
     * Counted while streaming rather than queried up front, and indexed in parallel with fileUris,
     * fileNames and mimeTypes.
     */
    private var fileSizes: Array<ULong> = arrayOf()
    private var fileClearConfirmation: String? = null

    private val webView get() = activity.session.webView
    fun selectFileWebView(onSuccess: (() -> Unit)? = null) {
        execJavascript("tlManager.nativeFileSelectInputClick('${elementId}');") { success, _, error ->
            if (success) {
                onSuccess?.also { handler ->
                    Handler(Looper.getMainLooper()).post {
                        handler()
                    }
                }
            } else print("Error: ${error?.message}")
        }
    }

    fun assignFile(uri: Uri, fileName: String, clearConfirmation: String? = null) {
        assignFiles(arrayOf(uri), arrayOf(fileName), clearConfirmation)
    }

    fun assignFiles(
        fileURLs: Array<Uri>,
        fileNames: Array<String>,
        clearConfirmation: String? = null
    ) {
        this.cancelled = false
        this.fileUris = fileURLs
        // A null lookup from the resolver or from the extension table falls back to the generic
        // binary type.
        this.mimeTypes = fileURLs.map { this.getMimeType(it) ?: "application/octet-stream" }.toTypedArray()
        this.fileNames = fileNames
        this.fileClearConfirmation = clearConfirmation
        this.fileSizes = Array(fileURLs.size) { 0UL }

        execJavascript("tlManager.initFormSubmitFile('${elementId}');") { success, _, _ ->
            if (success) {
                // Streaming starts only if the init script did not report an error.
                streamFiles(0)
            } else print("Error: Initializing form submit file")
        }
    }

    fun assign(data: ByteArray, fileName: String, clearConfirmation: String?) {
        // The name is parsed as a Uri only so that getMimeType can use its extension; for example,
        // "report.pdf" has no content scheme, so its type comes from the extension lookup.
        this.fileUris = arrayOf(Uri.parse(fileName))
        this.fileNames = arrayOf(fileName)
        this.fileClearConfirmation = clearConfirmation
        this.fileSizes = arrayOf(0u)
        this.mimeTypes = arrayOf(this.getMimeType(fileUris[0]) ?: "application/octet-stream")

        // The init result is ignored here, and the bytes are streamed whatever it returned.
        execJavascript("tlManager.initFormSubmitFile('${elementId}', '${mimeTypes[0]}');") { _, _, _ ->
            ByteArrayInputStream(data).buffered(chunkSize).let {
                streamInput(it, 0) {}
            }
        }
    }

    private fun streamFiles(fileIdx: Int) {
        if (fileIdx < fileUris.size && !cancelled) {
            // If opening fails, by an exception or a null stream, the chain stops and no later
            // file is sent.
            runCatching { activity.application.contentResolver.openInputStream(fileUris[fileIdx]) }.getOrNull()?.buffered(chunkSize)?.also { stream ->
                streamInput(stream, fileIdx) {
                    // Recursing from the completion callback keeps the files strictly sequential.
                    streamFiles(fileIdx + 1)
                }
            } ?: run {
                print("Error: Initializing form submit file")
                cancelled = true
            }
        }
    }

    fun streamInput(inputStream: BufferedInputStream, fileIdx: Int = 0, didComplete: () -> Unit) {
        val buffer = ByteArray(chunkSize)
        // Reads up to chunkSize bytes. A result of -1 or 0 yields an empty array, which ends this
        // file.
        val read = inputStream.read(buffer)
        val data = if (read > 0) buffer.copyOf(read) else ByteArray(0)

        if (data.isNotEmpty()) {
            sendFileData(data, fileIdx) {
                // The next read waits for the JavaScript acknowledgement, so at most one chunk is
                // in flight at a time.
                streamInput(inputStream, fileIdx, didComplete)
            }
        } else {
            assignFileAttributes(fileIdx, didComplete)
        }
    }

    private fun sendFileData(data: ByteArray, fileIdx: Int, success: () -> Unit) {
        // The size is added before the script runs, so it grows even if that call then fails.
        fileSizes[fileIdx] += data.size.toULong()
        val base64 = Base64.getEncoder().encodeToString(data)
        execJavascript("tlManager.addFormSubmitFileData('$elementId', '$base64', '${mimeTypes[fileIdx]}');") { isSuccess, _, error ->
            if (isSuccess) {
                Handler(Looper.getMainLooper()).post {
                    success()
                }
            } else print("Error: ${error?.message}")
        }
    }

    private fun assignFileAttributes(fileIdx: Int, didComplete: () -> Unit) {
        val fileSize = Formatter.formatFileSize(activity, fileSizes[fileIdx].toLong())
        // A missing confirmation becomes an empty string.
        val clearConfirmation = fileClearConfirmation?.also { it } ?: ""

        execJavascript("tlManager.assignFormSubmitFile('$elementId', '${jsString(fileNames[fileIdx])}', '$fileSize', '${jsString(clearConfirmation)}');") { success, ret, error ->
            if (success) {
                print("finished assigning!")
                // Any result other than "true" ends the chain without calling didComplete.
                if (ret == "true") {
                    didComplete()
                }
            } else print("error: ${error?.message}")
        }
    }

    // Escapes a value so it stays inside a single-quoted JS string literal and the comment-wrapped script
    private fun jsString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("/", "\\/")
            .replace("\n", "\\n").replace("\r", "\\r")

    private fun getMimeType(uri: Uri): String? {
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            activity.application.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
        }
    }

    private fun execJavascript(script: String, completed: ((success: Boolean, ret: String?, error: Exception?) -> Unit)? = null) {
        // With no WebView, completed gets a failure with a null error.
        webView?.let {
            try {
                // The script sits inside a block comment in a function body. The function's source
                // text is read back and the regex takes out the text between the markers to eval
                // it. A caught JS error becomes a string prefixed with JSError:, which is the
                // value evaluateJavascript returns.
                val jsFunctionWrapper = """
                var code = (function () {/*{ $script }*/}).toString().match(/[^]*\/\*\{([^]*)\}\*\/\}${'$'}/)[1];
                try { eval(code) } catch (e) { 'JSError:' + e.message; }
                """.trimIndent()

                it.evaluateJavascript(jsFunctionWrapper) { ret ->
                    handleJsResult(completed, ret)
                }
            } catch (e: Exception) {
                completed?.let { it(false, null, e) }
            }
        } ?: run { completed?.let { it(false, null, null) } }
    }

    private fun handleJsResult(
        completed: ((success: Boolean, ret: String?, error: Exception?) -> Unit)?,
        ret: String
    ) {
        ret.let {
            // evaluateJavascript returns JSON, so a string result begins with a double quote. The
            // wrapper's error string is recognised here and stripped of its prefix and closing
            // quote.
            if (it.startsWith("\"JSError:")) {
                completed?.let { it1 -> it1(false, null, Exception(ret.removePrefix("\"JSError:").removeSuffix("\""))) }
            } else completed?.let { it1 -> it1(true, ret, null) }
        }
    }
}
