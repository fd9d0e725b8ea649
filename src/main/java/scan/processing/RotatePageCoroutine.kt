/*
 * Rotates a page by rotating its quadrangle and its original image file in place. It then re-runs
 * processing so the enhanced image matches the new orientation. Errors, including a null page
 * reaching processing, are logged and the log call's result is returned.
 */
package scan.processing

import android.content.Context
import android.util.Log
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.RotationAngle
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer

internal suspend fun `RotatePageCoroutine`(
    context: Context,
    rotationAngle: RotationAngle,
    page: ScanContainer?
): Any {
    return try {
        val quad = page?.quadrangle
        if (page != null) {
            // The quadrangle is rotated with the image so the crop area still covers the same
            // content.
            if (quad != null) {
                page.quadrangle = page.quadrangle.rotate(rotationAngle)
            }
        }
        val inputPathOriginal = page?.originalImage?.getAbsolutePath(context)
        // Input and output are the same path, so the original file is overwritten.
        val outputPathOriginal = page?.originalImage?.getAbsolutePath(context)

        GeniusScanLibrary.rotateImage(inputPathOriginal, outputPathOriginal, rotationAngle)
        ScanImageProcessor.processContainer(context, page)

    } catch (ex: Exception) {
        Log.e("ScanProcessor", ex.toString())
    }
}
