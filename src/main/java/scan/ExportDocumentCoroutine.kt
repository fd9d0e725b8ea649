/*
 * Runs a document export on the IO dispatcher and only when it throws nothing clears the app's
 * external files folder, resets the shared ScanSession, stores a FileProvider content Uri for the
 * output file on the activity and finishes it. A failed export is logged and leaves files, session
 * and activity untouched; errors during cleanup are logged separately.
 */
package scan

import android.util.Log
import androidx.core.content.FileProvider
import co.quarira.scanner.ScanActivity
import export.DocumentExporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.model.ScanPage

suspend fun exportDocumentCoroutine(activity: ScanActivity, scannedPages: List<ScanPage>, outputFile: File) {
    val exportState = DocumentExporter()
    // The block yields the export's exception, or null when exportPages returned normally, so null
    // marks success.
    val awaitExportResult = withContext(Dispatchers.IO) {
        runCatching {
            exportPages(scannedPages, activity, exportState, outputFile.absolutePath)
        }.exceptionOrNull()?.also { Log.e("ExportDocument", "Document export failed", it) }
    }
    runCatching {
        if (awaitExportResult == null) {
            activity.getExternalFilesDir(null)?.let { folder ->
                folder.listFiles().forEach {
                    it.delete()
                }
            }
            ScanSession.instance?.scannedPages?.clear()
            ScanSession.instance?.lastExportPath = ""
            // getUriForFile throws if outputFile lies outside the provider's configured paths; the
            // surrounding runCatching catches and logs that.
            activity.imageUri = FileProvider.getUriForFile(
                activity,
                "co.quarira.scanner.fileprovider",
                outputFile,
            )
            activity.finish()
        }
    }.onFailure { Log.e("ExportDocument", "Cleanup after export failed", it) }
}
