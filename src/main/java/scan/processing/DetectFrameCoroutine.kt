/*
 * Runs frame detection on a page's original image and stores the detected quadrangle on the page.
 * A null page is skipped. On failure the error is logged, and the function returns the log call's
 * int result instead of Unit.
 */
package scan.processing

import android.content.Context
import android.util.Log
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer

internal suspend fun `DetectFrameCoroutine`(context: Context, page: ScanContainer?): Any {
    return try {
        page?.let {
            val inputPathOriginal = it.originalImage?.getAbsolutePath(context)
            val detectedQuadrangle = GeniusScanLibrary.detectFrame(inputPathOriginal)
            it.quadrangle = detectedQuadrangle
        }
        Unit
    } catch (ex: Exception) {
        Log.e("ScanProcessor", ex.toString())
    }
}
