package rteweb

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Chrome client of the rich-text viewer: a video that asks for full screen is shown over the
 * window of the activity [activity] gives, and removed when it leaves full screen.
 */
class ContentChromeClient(private val activity: () -> Activity?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        val decor = activity()?.window?.decorView as? ViewGroup
        // A second full-screen request, a missing view or no window to show it in is refused by
        // telling the callback the view is hidden at once.
        if (view == null || decor == null || customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decor.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    override fun onHideCustomView() {
        // A hide without a shown view does nothing.
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        // The callback hears of it only after the view is gone and the state is cleared.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
