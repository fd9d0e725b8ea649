package extensions

import android.webkit.WebView

/**
 * The address of the image last long-pressed in this web view, or null when the press was not on
 * an image.
 */
fun WebView?.getImageUrl(): String? {
    val result = this?.hitTestResult ?: return null
    return when (result.type) {
        // Only these two types give an address; other hit types return null even when extra is
        // set.
        WebView.HitTestResult.IMAGE_TYPE,
        WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> result.extra
        else -> null
    }
}
