/*
 * Toggles a page between no filter and black-and-white, then re-runs processing to redraw the
 * enhanced image. Processing errors are logged, and the log call's result is returned.
 */
package scan.processing

import android.content.Context
import android.util.Log
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer

internal suspend fun `SwitchColorCoroutine`(context: Context, page: ScanContainer?): Any {
    page?.let {
        // NONE becomes BLACK_WHITE and BLACK_WHITE becomes NONE. Any other type also becomes
        // BLACK_WHITE.
        it.imageType = when (it.imageType) {
            ImageType.NONE -> ImageType.BLACK_WHITE
            ImageType.BLACK_WHITE -> ImageType.NONE
            else -> ImageType.BLACK_WHITE
        }
    }
    // The toggle above happens outside the try, so only processing errors are caught.
    return try {
        ScanImageProcessor.processContainer(context, page)
    } catch (ex: Exception) {
        Log.e("ScanProcessor", ex.toString())
    }
}
