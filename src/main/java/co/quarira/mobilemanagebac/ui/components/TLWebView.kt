/*
 * Provides the same factory steps as ShareWebView: wrap the context, construct the view, and apply
 * defaults and layout parameters. A second companion method loads the bundled rentenix bridge
 * script into any WebView. Touch events go straight to the superclass.
 */
package co.quarira.mobilemanagebac.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.view.MotionEvent
import android.webkit.WebView

class TLWebView(context: Context) : BaseWebView(context) {
    companion object {
        fun createWebView(context: Context): TLWebView {
            val mcw = MutableContextWrapper(context)
            val webView = TLWebView(mcw)
            configureWebViewDefaults(webView)
            setWebViewLayoutParams(webView)
            return webView
        }

        fun injectRentenixBridge(context: Context, webView: WebView) {
            injectMsgBridgeJS(context, webView, "js/rentenix_bridge.js")
        }
    }

    /**
     * The lint suppression covers overriding onTouchEvent without calling performClick, and every
     * event passes through unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) : Boolean {
        return super.onTouchEvent(event)
    }
}
