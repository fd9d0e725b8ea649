package activities

import scan.model.ScanPage

/**
 * Holds the pages and title of the current scan. Cleared after a successful PDF export.
 */
class ScanSession {
    val pages = ArrayList<ScanPage>()
    var title: String = ""

    companion object {
        /**
         * This is a process-wide holder and may be null. Every access goes through safe calls.
         */
        var instance: ScanSession? = null
    }
}
