/*
 * Holds the scanned pages and the last export path, reached through a nullable static instance.
 */
package scan

import scan.model.ScanPage

class ScanSession {

    val scannedPages: ArrayList<ScanPage> = ArrayList()
    var lastExportPath = ""

    companion object {
        var instance: ScanSession? = null
    }

}
