package activities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import kotlinx.coroutines.launch
import java.io.File

/**
 * The scan page list's toolbar menu: exports the scanned pages as one PDF named after the name
 * field (in the external cache folder); with no pages nothing happens.
 */
class ScanMenuClickListener(private val activity: ScanActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no scanned pages, the tap does nothing and no file is created.
        if (!activity.isScanListEmpty()) {
            // toList copies the pages, so the export works on a fixed list. With no session, the
            // list is empty.
            val pages = ScanSession.instance?.pages?.toList() ?: emptyList()
            // Example: the name "document-2024-03-05-1430" gives document-2024-03-05-1430.pdf.
            val file = File(activity.externalCacheDir, "${activity.binding.scanName.text}.pdf")
            // This is cleared before the export starts, so no earlier export's URI remains while
            // this one runs.
            activity.resultUri = null
            activity.scope.launch { ExportDocumentCoroutine(activity, pages, file)() }
        }
        // Not consumed, as the other toolbar listeners of the scanner.
        return false
    }
}
