/*
 * Backs a web-based rich text editor page: it builds the page URL from the input data, restores a
 * saved draft or the initial content once the page reports loading, and turns picked files into
 * JavaScript insert scripts. The page talks back through onContentReceived. If
 * setContentReceiver(true) was called first, the content is saved as a draft and the restore runs
 * again; otherwise it is pushed to the page as new content. Uploads copy each URI into a cache
 * temp file, send it through the attachments repository and emit an image or file insert script,
 * with isUploading in the state marking the work. State changes go through setState copies, and
 * page commands go through sendEvent.
 */
package zalnoto.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.util.getFileName
import base.BaseViewModel
import co.quarira.rte.editor.ui.ZalnoToContract.InputData
import app.editor2.AttachmentsRepository
import app.editor2.SharedPreferencesStore
import zalnoto.events.InsertScriptEvent
import zalnoto.events.RestoreContentEvent
import zalnoto.events.SetContentEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rte.EditorMode
import org.apache.commons.text.StringEscapeUtils
import timber.log.Timber
import zalnoto.state.EditorState
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ZalnoToViewModel(
    internal val inputData: InputData,
    private val attachmentsRepository: AttachmentsRepository,
    private val sharedPreferences: SharedPreferencesStore
) : BaseViewModel<EditorState>(
    initialState = EditorState()
) {
    internal val editorUrl: String
    /**
     * Compose state, so UI that reads it recomposes when the delayed restore in onPageLoaded sets
     * it to true.
     */
    internal var pageLoaded by mutableStateOf(false)
    /**
     * True while content requested from the page is pending; it blocks onPageLoaded and makes
     * onContentReceived save the content instead of displaying it.
     */
    private var awaitingContent = false
    /**
     * Holds the latest upload coroutine; a new upload replaces the reference without cancelling an
     * earlier one.
     */
    internal var uploadJob: Job? = null
    /**
     * When true, uploads whose name ends in an image suffix are inserted as images rather than as
     * file links.
     */
    internal var useImageInsert = false
    /**
     * Set before uploadImage runs, which uploads it and then clears it.
     */
    internal var pendingUri: Uri? = null
    private var initialContent = ""

    /** Whether the editor page has the input focus. */
    internal val isFocused = MutableStateFlow(false)

    /** Whether the insert panel is shown. */
    internal val visible = MutableStateFlow(false)

    /** The link being inserted or edited, the link of the selection and the embed being edited. */
    internal var link = ""
    internal var linkUrl = ""
    internal var embedUrl = ""
    internal var editingIframeUrl = ""

    /** The link the update-link dialog confirmed; the link script event inserts [link]. */
    internal var lastContent: String
        get() = link
        set(value) {
            link = value
        }

    /** What `editor.link.get()` gives when the selection holds no link. */
    internal val emptyLinkValue = "null"
    private var lastKey = ""

    init {
        val builder = Uri.parse("https://${inputData.host}/mobile_rte/edit?version=${inputData.mode.version}").buildUpon()
        inputData.urlParams.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        editorUrl = builder.build().toString()
        if (inputData.mode == EditorMode.FULL) {
            setState { copy(toolbarMode = EditorState.DEFAULT_TOOLBAR) }
        }
        setState { copy(title = inputData.title) }
    }

    fun onPageLoaded() {
        // Skips while loading or while page content is awaited; onContentReceived calls this again
        // after saving that content, so the saved draft is then restored.
        if (isLoading.value || awaitingContent) return
        viewModelScope.launch {
            delay(1000)
            pageLoaded = true
            setState { copy(isUploading = false) }
            val sharedContent = sharedPreferences.getString("KEY_SAVED_CONTENT") ?: ""
            // A non-blank saved draft takes precedence over the input content.
            val text = if (sharedContent.isBlank()) inputData.content else sharedContent
            sendEvent(RestoreContentEvent(text))
        }
    }

    /** Marks the content asked of the page as still to come; it is then kept as a draft. */
    fun setContentReceiver(awaiting: Boolean) {
        awaitingContent = awaiting
    }

    /** Stores [text] as the draft that the next opening restores. */
    fun saveDraft(text: String) = sharedPreferences.saveContent(text)

    fun onContentReceived(content: String) {
        // The page value arrives escaped and quoted: a value like "a\nb" with a literal backslash
        // becomes a, newline, b, and the quotes are stripped only when present at both ends.
        val received = StringEscapeUtils.unescapeJava(content).removeSurrounding("\"")
        if (awaitingContent) {
            sharedPreferences.saveContent(received)
            awaitingContent = false
            onPageLoaded()
        } else {
            // Clearing the draft before showing the content means the next opening falls back to
            // the input content.
            sharedPreferences.saveContent("")
            sendEvent(SetContentEvent(received))
        }
    }

    internal suspend fun uploadAttachment(uris: List<Uri>, context: Context) {
        setState { copy(isUploading = true) }
        try {
            // Files upload one at a time; an exception in one skips the remaining files and is
            // only logged.
            uris.forEach { context.uploadFile(it) }
            delay(2000)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
        setState { copy(isUploading = false) }
    }

    private suspend fun Context.uploadFile(uri: Uri) {
        val fileName = getFileName(uri)
        val extension = getFileName(uri)
        val fileDescriptor = try {
            contentResolver.openFileDescriptor(uri, "r", null)
        } catch (e: Exception) {
            throw IllegalStateException("Can't access file ($uri)")
        }
        // Copy the picked content into a local temp file before uploading it
        val file = if (fileDescriptor != null) {
            val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
            // photo.tar.gz gives .tar.gz, taken from the first dot; a name with no dot gives an
            // empty suffix.
            val slimExtension = if (extension.contains("."))
                extension.substring(extension.indexOf("."))
            else ""
            val tempFile = File.createTempFile("upload", slimExtension, cacheDir)
            val outputStream = FileOutputStream(tempFile)
            val input = inputStream.channel
            val output = outputStream.channel
            // Copies the whole input channel, from position 0, into the temp file.
            input.transferTo(0, input.size(), output)
            input.close()
            outputStream.close()
            inputStream.close()
            tempFile
        }
        else {
            File.createTempFile("", "")
        }
        val result = attachmentsRepository.uploadAttachment(file, fileName)
        // A null result inserts nothing.
        result?.let { attachment ->
            val isImage = listOf("png", "jpg", "jpeg", "webp", "bmp", "gif", "heif")
                .any { fileName.endsWith(it, ignoreCase = true) }
            val script = if (isImage && useImageInsert) {
                "editor.image.insert('${attachment.url.escapeJs()}', true, {'id': '0'});"
            } else {
                var fileSize: Long = 0
                // The size stays 0 when the provider returns no row or a null size.
                contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (!cursor.isNull(sizeIndex)) {
                            fileSize = cursor.getString(sizeIndex)?.toLong() ?: fileSize
                        }
                    }
                }
                // The script restores the saved selection before inserting and ends with the
                // string added as its last value.
                val filename = attachment.fileName
                // Two layers of escaping: a"b becomes a\"b for the JSON text, then escapeJs
                // doubles the backslash so the single-quoted JS literal yields a\"b, which parses
                // back to a"b.
                val jsonName = filename.replace("\\", "\\\\").replace("\"", "\\\"")
                "editor.selection.restore()\neditor.file.insert('${attachment.url.escapeJs()}', '${filename.escapeJs()}', '{\"name\":\"${jsonName.escapeJs()}\",\"size\":$fileSize}')\n\"added\""
            }
            sendEvent(InsertScriptEvent(script))
        }
    }
}

// Makes a value safe to place inside a single-quoted JavaScript string literal
private fun String.escapeJs(): String =
    replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
