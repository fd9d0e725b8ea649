/*
 * Creating this view model builds a DocumentScanner from ScannerCallback(0) and the application.
 * The scanner is stored in a nullable companion field that stays null until the first instance is
 * created.
 */
package scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import callback.ScannerCallback
import scanning.DocumentScanner

class DocumentScannerViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        var documentScanner: DocumentScanner? = null
    }

    init {
        // Each new view model replaces the shared scanner, so the last one created wins.
        documentScanner = DocumentScanner(ScannerCallback(0), application)
    }
}
