/*
 * Receives the PixelCopy result for the overlay's window capture. On success it crops the top rows
 * above the visible display frame and resumes the waiting coroutine with the crop. Otherwise it
 * resumes with an exception.
 */
package app.menuoverlay

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.PixelCopy
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ScreenshotCopyListener(
    private val overlay: MenuOverlay,
    private val activity: FragmentActivity,
    private val screenshot: Bitmap,
    private val continuation: CancellableContinuation<Bitmap>,
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        try {
            if (copyResult == PixelCopy.SUCCESS) {

                val finalScreenshot: Bitmap
                // The screen width becomes the crop width, and the screen height is the upper
                // limit for the crop height.
                val screenSize = MenuOverlay.getScreenSize(activity.baseContext)
                val rect = Rect()
                overlay.activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                // The top of the visible frame sets how many rows are cut; with top 63, a 2400-row
                // copy and screen height 2400, the crop height is min(2400, 2337) = 2337.
                val statusBarHeight = rect.top

                // The crop height is limited to the rows below the offset, so the crop stays
                // inside the copied height. Any IllegalArgumentException is passed to the coroutine.
                finalScreenshot = Bitmap.createBitmap(
                    screenshot,
                    0,
                    statusBarHeight,
                    screenSize.first,
                    minOf(screenSize.second, screenshot.height - statusBarHeight)
                )

                continuation.resume(finalScreenshot)
            } else {
                // blurScreenshot catches this exception, so a failed copy makes the blur return
                // null.
                continuation.resumeWithException(
                    IllegalStateException("copyResult: $copyResult")
                )
            }
        } catch (e: java.lang.IllegalArgumentException) {
            // The exception is still passed to the coroutine so the caller stops waiting.
            Log.e("MenuOverlay", "getScreenShotFromView: $e")
            continuation.resumeWithException(e)
        }
    }
}
