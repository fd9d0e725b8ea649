package activities

import scan.model.ScanPage

/**
 * Holds the pages and title of the current scan. Cleared after a successful PDF export.
 */
class ScanSession {
    val pages = ArrayList<ScanPage>()
    var title: String = ""

    /** The request key of the editor's StartScanningActivity waiting for this scan; 0 when MainActivity waits. */
    var requestKey = 0

    companion object {
        /**
         * This is a process-wide holder and may be null. Every access goes through safe calls.
         */
        var instance: ScanSession? = null
    }
}
