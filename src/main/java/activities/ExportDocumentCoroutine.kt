/*
 * Turns the scanned pages into a PDF at outputFile on the default dispatcher. Only when that step
 * yields no error does it empty the app's external files folder, reset the shared ScanSession, set
 * a FileProvider URI for the PDF as the ScanActivity's result and finish the activity. The PDF is
 * built before any cleanup, so a failed export leaves the pages and files for another try.
 */
package activities

import android.util.Log
import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.model.ScanPage
import scan.processing.GeneratePdfCoroutine
import scan.processing.ScanImageProcessor

class ExportDocumentCoroutine(private val activity: ScanActivity,
                              private val pages: List<ScanPage>,
                              private val outputFile: File) {

    suspend operator fun invoke() {

        val processor = ScanImageProcessor
        val absolutePath = outputFile.absolutePath
        // The result is logged as a Throwable, so null here means the PDF was written without
        // error.
        val error = withContext(Dispatchers.Default) { GeneratePdfCoroutine(pages, activity, processor, absolutePath) }
        error?.let { Log.e("ExportDocument", "Document export failed", it) }
        // Any exception from the cleanup or the finish below is logged. On failure the session
        // and files are left as they were.
        runCatching {
            if (error == null) {
                activity.getExternalFilesDir(null)?.let { folder -> folder.listFiles().forEach { f -> f.delete() } }
                ScanSession.instance?.pages?.clear()
                ScanSession.instance?.title = ""
                val uri = FileProvider.getUriForFile(activity, "co.quarira.mobilemanagebac.fileprovider", outputFile)
                activity.resultUri = uri
                activity.finish()
            }
        }.onFailure { Log.e("ExportDocument", "Cleanup after export failed", it) }
    }
}
