/*
 * Suspends until a PixelCopy of the activity window, clipped to the root view's bounds, is
 * delivered on the main looper to a ScreenshotCopyListener that holds the overlay, activity,
 * bitmap and continuation.
 */
package app.menuoverlay

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine

// Copies the pixels of the activity's root view into a bitmap.
internal suspend fun blurBitmapCoroutine(menuOverlay: MenuOverlay, fragment: FragmentActivity): Bitmap {
    return suspendCancellableCoroutine { continuation ->
        val window = fragment.window
        if (window != null) {
            val rootView = fragment.window?.decorView?.rootView
            if (rootView != null) {
                // The bitmap matches the root view's size, so the copy rectangle must too.
                val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                val location = IntArray(2)
                rootView.getLocationInWindow(location)
                // Shifts the view bounds by its window position, e.g. location (0, 40) with a
                // 1080x2000 view gives Rect(0, 40, 1080, 2040).
                val rect = Rect(location[0], location[1], rootView.width + location[0], rootView.height + location[1])
                val screenshotCopyListener = ScreenshotCopyListener(menuOverlay, fragment, bitmap, continuation)
                val mainLooper = Looper.getMainLooper()
                PixelCopy.request(window, rect, bitmap, screenshotCopyListener, Handler(mainLooper))
            }
        }
    }
}
